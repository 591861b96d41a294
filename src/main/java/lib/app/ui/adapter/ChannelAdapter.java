/*
 * Shows two exchange lists, held by reference, in one RecyclerView: header rows, the user's
 * exchanges, more header rows, then the other exchanges. A position is mapped to a list index by
 * subtracting the counts of the rows before its section. An IChannelType from mTypeMap builds and
 * binds each view type. Taps come back through EditHandler, which moves exchanges between the
 * lists, and DragCallback reorders the user's list. After each change OnExchangeChangeListener
 * receives one list and its type.
 */
package lib.app.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.Exchange;
import com.pellatec.future.widget.exchange.APPConst;
import com.pellatec.future.widget.exchange.base.EditModeHandler;
import com.pellatec.future.widget.exchange.base.IChannelType;
import com.pellatec.future.widget.exchange.base.ItemDragListener;
import com.pellatec.future.widget.exchange.item.ExchAddHeaderWidget;
import com.pellatec.future.widget.exchange.item.ExchAddItemWidget;
import com.pellatec.future.widget.exchange.item.ExchMyHeaderWidget;
import com.pellatec.future.widget.exchange.item.ExchMyItemWidget;

import java.util.List;

/**
 * Exchange editor: my header, my exchanges, other header, other exchanges. In edit mode my
 * exchanges can be dragged (long press) or moved to the others by a click; a click on another
 * exchange adds it to mine. Exchanges with tab type APPConst.ITEM_DEFAULT stay fixed.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelHolder> implements ItemDragListener {

    private Context context;
    private List<Exchange> mMyChannelItems, mOtherChannelItems;
    /**
     * The numbers of header rows before each section; list indices are found by subtracting them.
     */
    private int mMyHeaderCount, mRecHeaderCount;
    private SparseArray<IChannelType> mTypeMap = new SparseArray<>();
    private ItemTouchHelper mItemTouchHelper;
    private boolean isEditMode;
    private OnExchangeChangeListener onExchangeChangeListener;

    public ChannelAdapter(Context context, RecyclerView recyclerView, List<Exchange> myChannelItems,
                          List<Exchange> otherChannelItems, int myHeaderCount, int recHeaderCount) {
        this.context = context;
        this.mMyChannelItems = myChannelItems;
        this.mOtherChannelItems = otherChannelItems;
        this.mMyHeaderCount = myHeaderCount;
        this.mRecHeaderCount = recHeaderCount;
        EditModeHandler handler = new EditHandler();
        // ExchAddHeaderWidget gets no handler; the other three types send taps into the shared
        // EditHandler.
        mTypeMap.put(IChannelType.TYPE_MY_CHANNEL_HEADER, new ExchMyHeaderWidget(handler));
        mTypeMap.put(IChannelType.TYPE_MY_CHANNEL, new ExchMyItemWidget(handler));
        mTypeMap.put(IChannelType.TYPE_REC_CHANNEL_HEADER, new ExchAddHeaderWidget());
        mTypeMap.put(IChannelType.TYPE_REC_CHANNEL, new ExchAddItemWidget(handler));
        mItemTouchHelper = new ItemTouchHelper(new DragCallback());
        // The touch helper is bound to the list here, so long-press drags work as soon as edit
        // mode turns on.
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. with 1 header, 3 of mine and 1 other header: position 0 is my header, 1 to 3 are
        // mine, 4 is the other header, and 5 onward are the other exchanges.
        if (position < mMyHeaderCount) return IChannelType.TYPE_MY_CHANNEL_HEADER;
        position -= mMyHeaderCount;
        if (position < mMyChannelItems.size()) return IChannelType.TYPE_MY_CHANNEL;
        position -= mMyChannelItems.size();
        if (position < mRecHeaderCount) return IChannelType.TYPE_REC_CHANNEL_HEADER;
        return IChannelType.TYPE_REC_CHANNEL;
    }

    @Override
    public int getItemCount() {
        return mMyHeaderCount + mMyChannelItems.size() + mRecHeaderCount + mOtherChannelItems.size();
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mTypeMap.get(viewType).createViewHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {
        // Header rows carry no exchange.
        mTypeMap.get(holder.getItemViewType()).bindViewHolder(holder, position, getItem(position));
    }

    private Exchange getItem(int position) {
        int type = getItemViewType(position);
        // Continuing that example, position 2 is my list index 1, and position 6 is other list
        // index 1 (6 - 1 - 3 - 1).
        if (type == IChannelType.TYPE_MY_CHANNEL) return mMyChannelItems.get(position - mMyHeaderCount);
        if (type == IChannelType.TYPE_REC_CHANNEL)
            return mOtherChannelItems.get(position - mMyHeaderCount - mMyChannelItems.size() - mRecHeaderCount);
        return null;
    }

    private boolean canDrag(RecyclerView.ViewHolder holder) {
        // Only my exchanges with tab type ITEM_EDIT can be dragged or moved out; any other tab
        // type keeps the row fixed.
        return holder.getItemViewType() == IChannelType.TYPE_MY_CHANNEL
                && getItem(holder.getAdapterPosition()).getTabType() == APPConst.ITEM_EDIT;
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        // Removing and then inserting shifts the items in between; e.g. with one header, a move
        // from 1 to 3 takes list index 0 to index 2.
        Exchange item = mMyChannelItems.remove(starPos - mMyHeaderCount);
        mMyChannelItems.add(endPos - mMyHeaderCount, item);
        // Reports only this move, so the dragged row animates in place instead of every row being
        // rebound.
        notifyItemMoved(starPos, endPos);
        if (onExchangeChangeListener != null)
            onExchangeChangeListener.onExchangeChange(mMyChannelItems, IChannelType.TYPE_MY_CHANNEL);
    }

    @Override
    public void onItemSwiped(int position) {
    }

    public void setOnExchangeChangeListener(OnExchangeChangeListener listener) {
        this.onExchangeChangeListener = listener;
    }

    public void detachRecyclerView(RecyclerView recyclerView) {
        // Detaches the drag helper from whichever list it was bound to.
        mItemTouchHelper.attachToRecyclerView(null);
    }

    private class EditHandler extends EditModeHandler {
        @Override
        public void startEditMode(RecyclerView recyclerView) {
            isEditMode = true;
        }

        @Override
        public void cancelEditMode(RecyclerView recyclerView) {
            isEditMode = false;
        }

        @Override
        public void clickMyChannel(RecyclerView recyclerView, ChannelHolder holder) {
            // Outside edit mode, or for a fixed exchange, a tap does nothing.
            if (!isEditMode || !canDrag(holder)) return;
            Exchange item = mMyChannelItems.remove(holder.getAdapterPosition() - mMyHeaderCount);
            // The exchange goes to the top of the other list, and the listener is given the other
            // list even though mine shrank too.
            mOtherChannelItems.add(0, item);
            notifyDataSetChanged();
            if (onExchangeChangeListener != null)
                onExchangeChangeListener.onExchangeChange(mOtherChannelItems, IChannelType.TYPE_REC_CHANNEL);
        }

        @Override
        public void clickRecChannel(RecyclerView recyclerView, ChannelHolder holder) {
            Exchange item = mOtherChannelItems.remove(holder.getAdapterPosition() - mMyHeaderCount
                    - mMyChannelItems.size() - mRecHeaderCount);
            // Unlike clickMyChannel, this runs whether or not edit mode is on; the added exchange
            // becomes editable, so it can later be dragged or moved back.
            item.setTabType(APPConst.ITEM_EDIT);
            mMyChannelItems.add(item);
            notifyDataSetChanged();
            if (onExchangeChangeListener != null)
                onExchangeChangeListener.onExchangeChange(mMyChannelItems, IChannelType.TYPE_MY_CHANNEL);
        }
    }

    private class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // Rows that fail canDrag get no drag directions, so the helper never picks them up; no
            // swipe directions are given.
            return makeMovementFlags(canDrag(viewHolder) ? dragFlags : 0, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Only my editable exchanges trade places.
            if (!canDrag(target)) return false;
            onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            onItemSwiped(viewHolder.getAdapterPosition());
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Long-press dragging follows the edit flag that EditHandler's start and cancel
            // methods set.
            return isEditMode;
        }
    }

    public interface OnExchangeChangeListener {
        void onExchangeChange(List<Exchange> list, int type);
    }

    /**
     * The common holder type that every IChannelType returns, so the adapter can hold rows of any
     * type.
     */
    public static class ChannelHolder extends RecyclerView.ViewHolder {
        public ChannelHolder(View itemView) {
            super(itemView);
        }
    }
}
