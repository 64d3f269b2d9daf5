/** Stand-in for the splash library's config: colours and images are resource ids, durations in ms, title size in sp. */
package b.h.a.a.f;

import b.b.a.a.b_2;

public class a_2 {
    public int backgroundColor;
    public int logo;
    public int logoDuration;
    public b_2 logoTechnique;
    public String titleText;
    public int titleColor;
    public float titleSize;
    public int titleDuration;
    public b_2 titleTechnique;

    public void c(int backgroundColorRes) {
        backgroundColor = backgroundColorRes;
    }

    public void d(int logoRes) {
        logo = logoRes;
    }

    public void a(int logoDurationMs) {
        logoDuration = logoDurationMs;
    }

    public void a(b_2 technique) {
        logoTechnique = technique;
    }

    public void a(String text) {
        titleText = text;
    }

    public void e(int titleColorRes) {
        titleColor = titleColorRes;
    }

    public void a(float sizeSp) {
        titleSize = sizeSp;
    }

    public void b(int titleDurationMs) {
        titleDuration = titleDurationMs;
    }

    public void b(b_2 technique) {
        titleTechnique = technique;
    }
}
