package com.calldorado.ui.settings.data_models;

/** Stand-in for the Calldorado caller-ID SDK (not served): a setting's flag (-1 for none). */
public class SettingFlag {
    public int flag;

    public SettingFlag(int flag) {
        this.flag = flag;
    }
}
