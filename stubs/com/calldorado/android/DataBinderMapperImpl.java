package com.calldorado.android;

/** Stand-in for the Calldorado caller-ID SDK (not served): its data binding mapper, which has no
 * layouts, like the base adapters' mapper it extends. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
