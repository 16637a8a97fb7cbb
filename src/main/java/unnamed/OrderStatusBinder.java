package unnamed;

import android.widget.TextView;

/**
 * Writes the status label of an order's process value: 1 balance due, 2 waiting for service,
 * 3 in service, anything else done.
 */
public final class OrderStatusBinder {

    public static void bind(TextView view, int process) {
        switch (process) {
            case 1:
                view.setText("待付款");
                break;
            case 2:
                view.setText("待上单");
                break;
            case 3:
                view.setText("上单中");
                break;
            default:
                view.setText("已完成");
                break;
        }
    }
}
