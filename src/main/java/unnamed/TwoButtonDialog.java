/*
 * A confirm/cancel dialog whose texts, button colors and callback are fixed at construction, and
 * which shows itself from the constructor. onCreate inflates the layout, applies the texts and the
 * app color scheme, and sizes the window to 90% of the screen width. Either button switches the
 * dialog into a loading state before calling the callback: a progress bar appears, both buttons
 * hide and their listeners are removed. The buttons stay hidden until setLoading(false) is called.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calldorado.CalldoradoApplication;
import com.calldorado.util.ViewUtil;

/**
 * Generic dialog with two buttons
 */
public class TwoButtonDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;

    public ConstraintLayout layout;
    public TextView titleView;
    public TextView messageView;
    public TextView positiveButton;
    public TextView negativeButton;
    public ProgressBar progressBar;

    public String titleText;
    public String messageText;
    public String positiveText;
    public String negativeText;

    public int positiveColor;
    public int negativeColor;

    public DialogCallback callback;

    /**
     * While false, Back uses the default Dialog behavior; when true, Back calls onCancelled
     * instead and leaves dismissing to the callback. Nothing in this class sets it.
     */
    public boolean backHandled = false;

    public TwoButtonDialog(@NonNull Context context, String titleText, String messageText, String positiveText, String negativeText,
                    int positiveColor, int negativeColor, DialogCallback callback) {
        super(context);
        this.titleText = titleText;
        this.messageText = messageText;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveColor = positiveColor;
        this.negativeColor = negativeColor;
        this.callback = callback;
        // Comes last so every field is set before show() triggers onCreate, which reads them;
        // constructing the dialog is enough to display it.
        show();
    }

    @Override
    public void onBackPressed() {
        if (backHandled) {
            // Unlike the button path, this does not enter the loading state first.
            callback.onCancelled(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Must run after onCreate, since it uses the views found there.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the buttons' space in the layout. Clearing the listeners stops a
            // second tap from firing the callback again while work is pending.
            negativeButton.setVisibility(View.INVISIBLE);
            positiveButton.setVisibility(View.INVISIBLE);
            positiveButton.setOnClickListener(null);
            negativeButton.setOnClickListener(null);
        } else {
            // The listeners installed here match the ones onCreate sets, so the buttons behave the
            // same after loading ends.
            progressBar.setVisibility(View.GONE);
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(view -> {
                setLoading(true);
                callback.onConfirmed(this);
            });
            negativeButton.setOnClickListener(view -> {
                setLoading(true);
                callback.onCancelled(this);
            });
        }
    }

    /**
     * Inflates the layout and sets up texts, colors, buttons and the dialog width
     *
     * @param savedInstanceState saved dialog state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside taps are blocked; Back still goes through onBackPressed.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.ui_enable_dialog);

        layout = findViewById(R.id.dialog_layout_id);
        titleView = findViewById(R.id.ui_enable_dialog_title);
        messageView = findViewById(R.id.ui_enable_dialog_message);
        positiveButton = findViewById(R.id.ui_enable_dialog_positive);
        negativeButton = findViewById(R.id.ui_enable_dialog_negative);
        progressBar = findViewById(R.id.ui_enable_dialog_progress_bar);

        titleView.setText(titleText);
        messageView.setText(messageText);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);

        // Background, title and message colors come from the app-wide color scheme, while the
        // button colors come from the constructor.
        layout.setBackgroundColor(CalldoradoApplication.getInstance(getContext()).getColorScheme().getBackgroundColor());
        titleView.setTextColor(CalldoradoApplication.getInstance(getContext()).getColorScheme().getTitleTextColor());
        messageView.setTextColor(CalldoradoApplication.getInstance(getContext()).getColorScheme().getMessageTextColor());
        positiveButton.setTextColor(positiveColor);
        negativeButton.setTextColor(negativeColor);

        positiveButton.setOnClickListener(view -> {
            setLoading(true);
            callback.onConfirmed(this);
        });
        negativeButton.setOnClickListener(view -> {
            setLoading(true);
            callback.onCancelled(this);
        });

        ViewUtil.styleButton(getContext(), positiveButton);
        ViewUtil.styleButton(getContext(), negativeButton);

        try {
            // Example: a 1080-pixel-wide display gives (int)(1080 * 0.9) = 972 pixels. Any
            // exception here is logged and the window keeps its default width.
            double multiplier = 0.9;
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            int dialogWidth = (int) (metrics.widthPixels * multiplier);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(getWindow().getAttributes());
            layoutParams.width = dialogWidth;

            getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Leaves the views in the normal state: progress bar gone, both buttons visible and wired.
        setLoading(false);
    }

    /**
     * Each method receives the dialog so the callback can dismiss it or call setLoading(false) to
     * bring the buttons back.
     */
    public interface DialogCallback {
        void onConfirmed(TwoButtonDialog dialog);
        void onCancelled(TwoButtonDialog dialog);
    }
}
