package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/** Stand-in for the support library's AppCompatActivity: a plain FragmentActivity. */
public class AppCompatActivity extends FragmentActivity {
}
