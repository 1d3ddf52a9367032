// Stand-in for the LoadingLayout library (ezy.ui.layout, not served): a frame around one content
// view that switches between that content and an empty state (image and text).
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    /** Told when the user taps to retry after a failed load. */
    public interface e {
        void onClick();
    }

    private View contentView;
    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private int emptyImageRes;
    private CharSequence emptyTextValue = "";

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public void showContent() {
        show(contentView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = new LinearLayout(getContext());
            emptyView.setOrientation(LinearLayout.VERTICAL);
            emptyView.setGravity(Gravity.CENTER);
            emptyImage = new ImageView(getContext());
            emptyImage.setId(R.id.empty_image);
            emptyText = new TextView(getContext());
            emptyText.setId(R.id.empty_text);
            emptyText.setGravity(Gravity.CENTER);
            emptyView.addView(emptyImage);
            emptyView.addView(emptyText);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            setEmptyImage(emptyImageRes);
            setEmptyText(emptyTextValue.toString());
        }
        show(emptyView);
    }

    public void setEmptyImage(int resId) {
        emptyImageRes = resId;
        if (emptyImage != null && resId != 0) {
            emptyImage.setImageResource(resId);
        }
    }

    public void setEmptyText(String text) {
        emptyTextValue = text == null ? "" : text;
        if (emptyText != null) {
            emptyText.setText(emptyTextValue);
        }
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }
}
