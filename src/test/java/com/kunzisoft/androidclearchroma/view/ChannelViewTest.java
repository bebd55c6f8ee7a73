/*
 * Robolectric test of ChannelView: binding in HEX mode shows the channel value in hex with its
 * title from the string resource, setChannel shows it in decimal, and moving the seek bar writes
 * the progress back into the channel and the label.
 */
package com.kunzisoft.androidclearchroma.view;

import static org.junit.Assert.assertEquals;

import com.kunzisoft.androidclearchroma.IndicatorMode;
import com.kunzisoft.androidclearchroma.colormode.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelViewTest {

    @Test
    public void showsHexOrDecimalAndWritesTheBarIntoTheChannel() {
        ChannelView view = new ChannelView(RuntimeEnvironment.getApplication());
        // The platform's OK string serves as the title resource, so the expected title text comes
        // from the framework.
        Channel channel = new Channel(android.R.string.ok, 255);
        channel.progress = 255;

        view.bind(channel, IndicatorMode.HEX);
        // 255 in hex is ff, in lower case and with no prefix.
        assertEquals("ff", view.valueView.getText().toString());
        assertEquals("OK", view.titleView.getText().toString());

        view.setChannel(channel);
        // After setChannel the same 255 is shown in decimal.
        assertEquals("255", view.valueView.getText().toString());
        view.seekBar.setProgress(10);
        // The seek bar writes straight into the bound channel object, and the label follows in the
        // current decimal mode.
        assertEquals(10, channel.progress);
        assertEquals("10", view.valueView.getText().toString());
    }
}
