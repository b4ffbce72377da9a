/*
 * A FrameLayout whose key dispatch checks for the back key before the children or the window see
 * it, handing the key to a ClickListener set from outside.
 */
package com.galdetor.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import sdk.message.inapp.view.ClickListener;

/**
 * Full-screen root of an in-app message; the back key goes to the back-press listener when one is
 * set, otherwise to the window as usual.
 */
public class MessageRootLayout extends FrameLayout {
    public ClickListener backPressListener;

    public MessageRootLayout(Context context) {
        super(context);
    }

    public MessageRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackPressListener(ClickListener listener) {
        this.backPressListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While a listener is set, both the down and the up of the back key are consumed, but the
        // listener runs only on the up, so one press calls it once. With no listener, the key
        // takes the usual route.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backPressListener != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                backPressListener.onClick(this);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
