/*
 * Abstract base that holds the views of a playback control bar: back, play and next buttons, title
 * and subtitle texts, a seek bar and a duration text. It declares setters that subclasses
 * implement for a RecordActions object and a Boolean MutableLiveData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import app.ui.chat.RecordActions;

public abstract class PlayerControlBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final ImageButton playButton;
    public final ImageButton nextButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatSeekBar progressBar;
    public final TextView durationText;

    protected RecordActions viewModel;
    public androidx.lifecycle.MutableLiveData<Boolean> enabledLiveData;

    protected RecordActions mVm;
    protected androidx.lifecycle.MutableLiveData<Boolean> mPlayer;

    /**
     * Each view passed in is kept in a public final field, so callers reach the views through the
     * binding.
     */
    public PlayerControlBinding(Object bindingComponent, View view, int localFieldCount
            , ImageButton backButton
            , ImageButton playButton
            , ImageButton nextButton
            , TextView titleText
            , LinearLayout layout
            , TextView subtitleText
            , AppCompatSeekBar progressBar
            , TextView durationText
    ) {
        super(bindingComponent, view, localFieldCount);
        this.backButton = backButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.durationText = durationText;
    }

    /**
     * Abstract here; how the value is stored and when the views update is left to the subclass.
     */
    public abstract void setVm(RecordActions vm);
    public abstract void setPlayer(androidx.lifecycle.MutableLiveData<Boolean> player);
}
