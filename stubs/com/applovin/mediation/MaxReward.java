package com.applovin.mediation;

/** Stand-in for AppLovin MAX's reward. */
public interface MaxReward {
    String getLabel();

    int getAmount();
}
