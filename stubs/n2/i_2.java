package n2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner view (no ad server): a(e_2) shows a placeholder banner
 * of the set size.
 */
public class i_2 extends TextView {
    public f_2 adSize = f_2.h;
    public String adUnitId;

    public i_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(e_2 request) {
        setText("Anuncio " + adSize.width + "x" + adSize.height);
        setGravity(android.view.Gravity.CENTER);
        setBackgroundColor(0xFFFFB300);
        setTextColor(0xFF212121);
    }
}
