/*
 * Reports whether a stored page index equals the pager's current page, reading getCurrentPage on
 * each invoke and returning the comparison as a boxed Boolean.
 */
package composables.carousel.brightcove;

import androidx.compose.foundation.pager.PagerState;
import kotlin.jvm.functions.Function0;

public final class PagerPageMatcher implements Function0 {
    public final int variant;
    public final int page;
    public final PagerState pagerState;

    public PagerPageMatcher(int page, PagerState pagerState, int variant) {
        this.variant = variant;
        this.page = page;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // All three branches run the same comparison, so variant does not change the result; with
        // page 2, a current page of 2 gives true and 3 gives false.
        switch (variant) {
            case 0: {
                int currentPage = pagerState.getCurrentPage();
                return page == currentPage;
            }

            case 1: {
                int currentPage = pagerState.getCurrentPage();
                return page == currentPage;
            }
            default: {
                int currentPage = pagerState.getCurrentPage();
                return page == currentPage;
            }
        }
    }
}
