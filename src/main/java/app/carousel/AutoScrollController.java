/*
 * Moves a ViewPager2 carousel forward on a background timer and keeps a circle indicator in step
 * with it. start() replaces any running Timer with one that waits 2 s and then every 5 s posts a
 * one-item advance to the main thread. A user drag stops the timer. Each selected position is
 * reduced modulo pageCount before it reaches the indicator, and a non-null timer field means
 * auto-scroll is running.
 */
package app.carousel;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.relex.circleindicator.CircleIndicator3;

import app.util.ThreadUtil;

public final class AutoScrollController extends ViewPager2.OnPageChangeCallback{

    private final ViewPager2 viewPager;
    private final CircleIndicator3 indicator;
    private final int pageCount;
    private Timer timer;

    public AutoScrollController(ViewPager2 viewPager, CircleIndicator3 indicator, int pageCount){
        this.viewPager = viewPager;
        this.indicator = indicator;
        this.pageCount = pageCount;
    }

    /**
     * Timer tasks run on the Timer's own thread, so the pager is changed only inside the
     * main-thread callback.
     */
    private void postNextPage() {
        ThreadUtil.Companion.runOnMainThread(new Function0<Unit>() {

            @Override
            public Unit invoke() {
                // Adds 1 to the current item and never resets it, so positions keep growing and
                // only toIndicatorPosition keeps the indicator in range.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            stop();
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        indicator.animatePageSelected(toIndicatorPosition(position));
    }

    public int toIndicatorPosition(int position){
        // With pageCount 3, position 7 gives 7 % 3 = 1. A pageCount of 0 throws
        // ArithmeticException.
        return position % pageCount;
    }

    public  boolean isRunning(){
        return timer!=null;
    }

    public void  start() {
        // Cancelling first means repeated start() calls leave only one Timer firing.
        stop();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                postNextPage();
            }
        }, 2000, 5000);
    }

    public  void stop() {
        if(timer!=null){
            timer.cancel();
            timer.purge();
        }
        // Nulling the field is what makes isRunning() report false afterwards.
        timer = null;
    }

}
