/*
 * Observer that keeps the coin count subtitle of the navigation drawer's "more" item current: each
 * new Integer value is formatted and placed into the count_with_unit string.
 */
package app.ui.main;

import ai.telvabex.vito.ui.main.MainActivity;

import android.app.Activity;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.auth.AppExtensionsKt;

import com.mingchuangyi.sujibao.R;

public final class CoinCountObserver<T> implements Observer {
    public final MainActivity activity;

    public CoinCountObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onChanged(Object obj) {
        // The raw Observer receives an Object, so a value that is not an Integer fails here with
        // ClassCastException.
        Integer num = (Integer) obj;
        TextView textView = MainActivity.navBindingOf(this.activity).moreItemEldeLin.subTitle;
        Activity activity = this.activity;
        textView.setText(activity.getString(R.string.count_with_unit, new Object[]{AppExtensionsKt.formatNumber(num)}));
    }
}
