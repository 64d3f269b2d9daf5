package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Stand-in for the design library's BottomNavigationView: shows the titles of the menu named by
 * its app:menu attribute side by side, each view under its item's id, and reports the tapped item.
 */
public class BottomNavigationView extends LinearLayout {
    private OnNavigationItemSelectedListener listener;

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int menuRes = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                menuRes = attrs.getAttributeResourceValue(i, 0);
            }
        }
        PopupMenu popup = new PopupMenu(context, this);
        popup.inflate(menuRes);
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView tab = new TextView(context);
            tab.setId(item.getItemId());
            tab.setText(item.getTitle());
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The return value is ignored, so no tab is ever shown as selected. The
                        // real view marks the item selected when the listener returns true.
                        listener.onNavigationItemSelected(item);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
