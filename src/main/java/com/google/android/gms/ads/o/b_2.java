/*
 * A ViewGroup that sizes itself to its first child, or to the current AdSize in pixels when no
 * visible child exists, and lays that child out centred. Reads and writes of the ad listener, ad
 * size and ad unit id all go through the t10 held in c.
 */
package com.google.android.gms.ads.o;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.n9;
import com.google.android.gms.internal.pf0;
import com.google.android.gms.internal.t10;

@pf0
public final class b_2 extends ViewGroup {
   /**
    * Backs every getter and setter here; setAdSize hands it a one-element AdSize array.
    */
   private t10 c;

   protected b_2() {
      super(null);
   }

   public final com.google.android.gms.ads.AdListener getAdListener() {
      return this.c.b();
   }

   public final AdSize getAdSize() {
      return this.c.c();
   }

   public final String getAdUnitId() {
      return this.c.e();
   }

   @Override
   protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // Only the first child is laid out, and a child whose visibility is GONE gets no layout.
      View child = this.getChildAt(0);
      if(child != null && child.getVisibility() != View.GONE) {
         int width = child.getMeasuredWidth();
         int height = child.getMeasuredHeight();
         // Leftover space is split evenly: a 400 px wide view with a 320 px child gives childLeft
         // 40, so the child spans 40 to 360; an odd leftover rounds down.
         int childLeft = (right - left - width) / 2;
         int childTop = (bottom - top - height) / 2;
         child.layout(childLeft, childTop, width + childLeft, height + childTop);
      }

   }

   @Override
   protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      View child = this.getChildAt(0);
      int width;
      int height;
      if(child != null && child.getVisibility() != View.GONE) {
         this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
         width = child.getMeasuredWidth();
         height = child.getMeasuredHeight();
      } else {
         AdSize adSize = null;

         // getAdSize dereferences c, so a NullPointerException is logged and the size falls back
         // to 0 by 0 instead of failing the measure pass.
         try {
            adSize = this.getAdSize();
         } catch (NullPointerException e) {
            n9.b("Unable to retrieve ad size.", e);
         }

         if(adSize != null) {
            Context context = this.getContext();
            width = adSize.getWidthInPixels(context);
            height = adSize.getHeightInPixels(context);
         } else {
            width = 0;
            height = 0;
         }
      }

      // Suggested minimums are applied first, then resolveSize fits the result to the parent's
      // spec: EXACTLY takes the spec size and AT_MOST caps the result at it.
      width = Math.max(width, this.getSuggestedMinimumWidth());
      height = Math.max(height, this.getSuggestedMinimumHeight());
      this.setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
   }

   public final void setAdListener(com.google.android.gms.ads.AdListener listener) {
      this.c.a(listener);
   }

   public final void setAdSize(AdSize adSize) {
      this.c.a(new AdSize[]{adSize});
   }

   public final void setAdUnitId(String adUnitId) {
      this.c.a(adUnitId);
   }
}
