/*
 * Shows one colour channel as a row holding a title, a value text and a SeekBar, all inflated from
 * view_channel. bind() copies a Channel's title, max and progress into these widgets. It then
 * installs a seek listener that writes each new progress back into that same Channel, refreshes
 * the text in hex or decimal as indicatorMode says, and notifies progressListener.
 */
package com.kunzisoft.androidclearchroma.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kunzisoft.androidclearchroma.IndicatorMode;
import com.kunzisoft.androidclearchroma.R;
import com.kunzisoft.androidclearchroma.colormode.Channel;

public class ChannelView extends RelativeLayout {

    @Nullable
    public OnProgressChangedListener progressListener;

    /**
     * Null until bind(); the seek listener writes progress into this object, so the bound Channel
     * is changed in place.
     */
    @Nullable
    public Channel channel;

    @Nullable
    public IndicatorMode indicatorMode;

    // ------ VIEW

    public TextView titleView;
    public TextView valueView;
    public SeekBar seekBar;

    // ------ LIFECYCLE

    public ChannelView(final Context context) {
        super(context);
        // Passing this as root attaches the inflated children to this layout, which is why the
        // lookups below find them.
        final View containerView = View.inflate(context, R.layout.view_channel, this);

        titleView = containerView.findViewById(R.id.chroma_channel_title);
        valueView = containerView.findViewById(R.id.chroma_channel_value);
        seekBar = containerView.findViewById(R.id.chroma_channel_seekbar);
    }

    public void bind(final Channel channel, final IndicatorMode indicatorMode) {
        this.channel = channel;
        this.indicatorMode = indicatorMode;

        titleView.setText(getContext().getString(this.channel.titleRes));

        final int value = this.channel.progress;
        // Any mode other than HEX, including null, prints decimal: a progress of 255 shows "ff" in
        // HEX mode and "255" otherwise.
        valueView.setText(
                this.indicatorMode == IndicatorMode.HEX
                        ? Integer.toHexString(value)
                        : String.valueOf(value)
        );

        // Max is set first because SeekBar clamps progress to its current max; with the default
        // max of 100, a progress of 200 would be cut to 100.
        seekBar.setMax(this.channel.max);
        seekBar.setProgress(this.channel.progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // fromUser is not checked, so programmatic setProgress changes are written back
                // and reported just like drags.
                ChannelView.this.channel.progress = progress;
                valueView.setText(
                        ChannelView.this.indicatorMode == IndicatorMode.HEX
                                ? Integer.toHexString(progress)
                                : String.valueOf(progress)
                );

                if (progressListener != null) {
                    progressListener.onProgressChanged();
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });
    }

    // ------ Public methods

    @Nullable
    public Channel getChannel() {
        return channel;
    }

    public void setChannel(@NonNull final Channel channel) {
        // Always binds in DECIMAL, replacing a HEX mode from an earlier bind().
        bind(channel, IndicatorMode.DECIMAL);
    }

    @Nullable
    public IndicatorMode getIndicatorMode() {
        return indicatorMode;
    }

    // ------ VIEW LIFECYCLE

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        progressListener = null;
    }

    public interface OnProgressChangedListener {

        /**
         * No value is passed; receivers read the new progress from the bound Channel.
         */
        void onProgressChanged();
    }
}
