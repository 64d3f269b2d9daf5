/** Stand-in for the splash library's config: colours and images are resource ids, durations in ms, title size in sp. */
package com.viksaa.sssplash.lib.model;

import com.daimajia.androidanimations.library.Techniques;

/**
 * Unlike the library's config, which also holds circular-reveal and path-drawing settings read
 * through getters, this stub keeps only these public fields with plain setters.
 */
public class ConfigSplash {
    public int backgroundColor;
    public int logo;
    public int logoDuration;
    public Techniques logoTechnique;
    public String titleText;
    public int titleColor;
    public float titleSize;
    public int titleDuration;
    public Techniques titleTechnique;

    public void setBackgroundColor(int backgroundColorRes) {
        backgroundColor = backgroundColorRes;
    }

    public void setLogoSplash(int logoRes) {
        logo = logoRes;
    }

    public void setAnimLogoSplashDuration(int logoDurationMs) {
        logoDuration = logoDurationMs;
    }

    public void setAnimLogoSplashTechnique(Techniques technique) {
        logoTechnique = technique;
    }

    public void setTitleSplash(String text) {
        titleText = text;
    }

    public void setTitleTextColor(int titleColorRes) {
        titleColor = titleColorRes;
    }

    public void setTitleTextSize(float sizeSp) {
        titleSize = sizeSp;
    }

    public void setAnimTitleDuration(int titleDurationMs) {
        titleDuration = titleDurationMs;
    }

    public void setAnimTitleTechnique(Techniques technique) {
        titleTechnique = technique;
    }
}
