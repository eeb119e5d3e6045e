/*
 * Hooks both gestures of a TwinklingRefreshLayout to BindingCommands through one listener adapter:
 * pulling down runs the refresh command and pulling up runs the load-more command. A null command
 * makes its gesture run nothing.
 */
package unnamed;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 绑定适配器：下拉刷新和上拉加载交给 BindingCommand。
 */
public class RefreshBindingAdapter {

    public static void onRefreshAndLoadMoreCommand(TwinklingRefreshLayout layout, final BindingCommand onRefreshCommand, final BindingCommand onLoadMoreCommand) {
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (onRefreshCommand != null) {
                    // Only execute is called; nothing here ends the layout's refreshing state.
                    onRefreshCommand.execute();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (onLoadMoreCommand != null) {
                    onLoadMoreCommand.execute();
                }
            }
        });
    }
}
