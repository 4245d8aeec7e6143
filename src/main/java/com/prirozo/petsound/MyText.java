/*
 * Text view that loads a font from the app's assets and applies it each time one is constructed
 * from a layout.
 */
package com.prirozo.petsound;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MyText extends AppCompatTextView {
    public MyText(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/hkt.ttf");//获取资源文件。
        this.setTypeface(typeface);//给控件设置字体。
    }
}
