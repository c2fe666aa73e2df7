/*
 * A LinearLayout subclass that only stores the Context passed to either constructor in mContext
 * and otherwise behaves like its parent.
 */
package com.sellelia.mrjapp.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * <p>Description: [发布专用的Layout]</p>
 */
public class Layout4Publish extends LinearLayout
{
    private Context mContext;

    public Layout4Publish(Context context)
    {
        super(context);
        mContext = context;
    }

    public Layout4Publish(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
    }

}
