/** Stand-in for the splash library's base activity: shows logo then title, animated, then calls animationsFinished(). */
package com.viksaa.sssplash.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.daimajia.androidanimations.library.Techniques;
import com.viksaa.sssplash.lib.model.ConfigSplash;

/**
 * Unlike the splash library, which plays each chosen Techniques through the view-animation
 * library, this stub imitates only BounceInUp, as a bouncing slide up from the parent's bottom,
 * and turns every other technique into a plain fade-in.
 */
public abstract class AwesomeSplash extends Activity {
    public abstract void initSplash(ConfigSplash config);

    public abstract void animationsFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigSplash config = new ConfigSplash();
        initSplash(config);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(getResources().getColor(config.backgroundColor));
        ImageView logo = new ImageView(this);
        logo.setImageResource(config.logo);
        TextView title = new TextView(this);
        title.setText(config.titleText);
        title.setTextColor(getResources().getColor(config.titleColor));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.titleSize);
        title.setVisibility(View.INVISIBLE);
        root.addView(logo);
        root.addView(title);
        setContentView(root);

        animate(logo, config.logoTechnique, config.logoDuration);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            title.setVisibility(View.VISIBLE);
            animate(title, config.titleTechnique, config.titleDuration);
            handler.postDelayed(this::animationsFinished, config.titleDuration);
        }, config.logoDuration);
    }

    private static void animate(View view, Techniques technique, int duration) {
        Animation animation;
        if (technique == Techniques.BounceInUp) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
            animation.setInterpolator(new BounceInterpolator());
        } else {
            animation = new AlphaAnimation(0, 1);
        }
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
