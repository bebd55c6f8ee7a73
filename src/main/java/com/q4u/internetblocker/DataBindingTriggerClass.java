package com.q4u.internetblocker;

import androidx.databinding.BindingBuildInfo;

/**
 * Triggers the data binding build.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
