/*
 * Lays out RecyclerView items in pages of rows by columns that scroll sideways. onLayoutChildren
 * binds and measures every item once, stores each item's position in content coordinates in
 * itemRects, and recycles the views again. layoutVisibleItems then attaches only the items whose
 * rectangle meets the visible window shifted by scrollOffset. scrollHorizontallyBy clamps the
 * offset between 0 and maxScrollX and repeats the visible-item pass. columns, rows and
 * pageItemCount are used as divisors, so they must be nonzero before the first layout.
 */
package com.pellerex.ai.ui.widget.paging;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    int columns;
    int rows;

    /**
     * Keyed by adapter position; the Rect objects are reused across layouts.
     */
    private SparseArray<Rect> itemRects = new SparseArray<>(); //保存每个item的位置信息
    int maxScrollX; //最大滑动距离
    int scrollOffset; //当前滑动的距离
    int pageCount; //总页数
    int pageItemCount;//每页的个数
    int itemWidth; //每个view的宽度占总宽度的均分
    int itemHeight;//每个view的高度占总高度的均分
    int usedWidth; //view占的实际宽度
    int usedHeight;//view占的实际高度


    private void computePageCount(RecyclerView.State state) {
        // Rounds up: 10 items at 8 per page give 1 + 1 = 2 pages, and 16 give exactly 2.
        pageCount = (state.getItemCount() / pageItemCount) +
                ((state.getItemCount() % pageItemCount == 0) ? 0 : 1);
    }
    /**
     * 获取一页view可占的高度
     */
    private int getAvailableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 获取一页view可占的宽度
     */
    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }
    /**
     * 发生滚动后，需要进行view的布局摆放
     */
    private void layoutVisibleItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        //可见区域的Rect，注意要区分占用宽度和实际宽度的区别
        Rect displayRect = new Rect(getPaddingLeft() + scrollOffset, getPaddingTop(),
                getWidth() - getPaddingLeft() - getPaddingRight() + scrollOffset,
                getHeight() - getPaddingTop() - getPaddingBottom());

        //可见区域之外的view进行回收，这个过程中是不占用itemView空间的
        Rect childRect = new Rect();
        // Views left attached from an earlier pass are recycled when their decorated bounds miss
        // the window.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            childRect.left = getDecoratedLeft(child);
            childRect.top = getDecoratedTop(child);
            childRect.right = getDecoratedRight(child);
            childRect.bottom = getDecoratedBottom(child);
            if (!Rect.intersects(displayRect, childRect)) {
                //判定为不可见区域
                removeAndRecycleView(child, recycler);
            }
        }

        //摆放可见区域 里面的view
        for (int j = 0; j < getItemCount(); j++) {
            //上面已经移除了不可见区域的view
            //对于所有需要展示在可见区域的view，按照位置进行展示即可
            //利用getViewForPosition获取view(如果view可以被利用就不会走onCreate，
            // 也就是以前移除的view可能会走到这里，从而达到复用的目的。)
            if (Rect.intersects(displayRect, itemRects.get(j))) {
                // Relies on onLayoutChildren having stored a rect for every position below the
                // item count.
                View child = recycler.getViewForPosition(j);
                addView(child);
                measureChildWithMargins(child, usedWidth, usedHeight);
                Rect rect = itemRects.get(j);
                //这里需要减去偏移量，我们是在移动因而实际想放置的位置也要偏移
                layoutDecorated(child, rect.left - scrollOffset, rect.top, rect.right - scrollOffset, rect.bottom);
            }
        }
    }
    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        // Scrollbar values: one view width is visible, the range is one width per page, and the
        // position is the current offset.
        return getWidth();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        computePageCount(state);
        return pageCount * getWidth();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // Clearing the offset makes the next attachment show the first page.
        super.onDetachedFromWindow(view, recycler);
        //清空偏移量
        scrollOffset = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //没有itemView的时候
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        //预布局
        if (state.isPreLayout()) {
            return;
        }

        //布局开始，先记录一些属性
        itemWidth = getAvailableWidth() / columns;
        itemHeight = getAvailableHeight() / rows;
        usedWidth = itemWidth * (columns - 1);
        usedHeight = itemHeight * (rows - 1);
        //计算页数
        computePageCount(state);
        // Left edge of the last page; with a 1080 px width and 3 pages, the offset may reach 2160.
        maxScrollX = getWidth() * (pageCount - 1);
        //在移动中有可能又回流到这里，所以在回流这里又要detach一下
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        for (int k = 0; k < pageCount; k++) {
            //第几页
            for (int i = 0; i < rows; i++) {
                //一个页面的所有行数
                for (int j = 0; j < columns; j++) {
                    //一行中的每一列
                    int realPosition = k * pageItemCount + i * columns + j;
                    // Example with 2 rows, 4 columns and 8 per page: page 1, row 0, column 1 is
                    // position 9, placed at left 1 × availableWidth + 250 and top 0. Reaching the
                    // item count sets k and i to their limits and breaks, which ends all three
                    // loops.
                    if (realPosition != itemCount) {
                        //布局时候，所处于的实际位置，0开始
                        View child = recycler.getViewForPosition(realPosition);
                        addView(child);
                        //这里测量用占的空间去measure
                        measureChildWithMargins(child, usedWidth, usedHeight);
                        int width = getDecoratedMeasuredWidth(child);
                        int height = getDecoratedMeasuredHeight(child);

                        Rect rect = itemRects.get(realPosition);
                        //第一次布局后所有项都会保存在 itemRects 中
                        if (rect == null) {
                            rect = new Rect();
                        }
                        //这里的left和top是最终位置
                        int left = k * getAvailableWidth() + j * itemWidth;
                        int top = i * itemHeight;
                        rect.set(left, top, left + width, top + height);
                        itemRects.put(realPosition, rect);
                    } else {
                        k = pageCount;
                        i = rows;
                        break;
                    }
                }
            }
            // Views bound on this page served only for measuring, so they are recycled here,
            // including on the final page after the break. layoutVisibleItems attaches the visible
            // ones afterwards.
            removeAndRecycleAllViews(recycler);
        }
        //之前所有的view被回收了
        //将产生了空白的区域填上view
        layoutVisibleItems(recycler, state);

    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //将屏幕内的view全部回收
        detachAndScrapAttachedViews(recycler);
        // Example: with maxScrollX 2160, scrollOffset 2000 and dx 300, realOffset becomes 160. The
        // return value tells RecyclerView how much was consumed, so a value smaller than dx marks
        // the edge.
        int realOffset = dx;
        //防止滑过了边界
        if (scrollOffset + dx > maxScrollX) {
            realOffset = maxScrollX - scrollOffset;
        } else if (scrollOffset + dx < 0) {
            realOffset = 0 - scrollOffset;
        }

        scrollOffset += realOffset;
        //移动所有view
        offsetChildrenHorizontal(-realOffset);
        // Views were scrapped above, so this pass reattaches those whose rects meet the new
        // window.
        layoutVisibleItems(recycler, state);
        return realOffset;
    }

}
