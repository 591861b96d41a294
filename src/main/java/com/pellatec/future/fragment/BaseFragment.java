/*
 * Abstract base for fragments that inflates its layout only once and hands back the same root view
 * on later onCreateView calls. On that first inflation it binds ButterKnife, runs
 * setupBeforeViews, looks up the shared title-bar views and the loading dialog, and then runs
 * initView and setListeners. Visibility comes from setUserVisibleHint and onViewCreated, which
 * share the flags below. loadData runs at most once per instance, and only after the view is
 * created while the fragment is visible to the user. onVisibleChanged reports visible and hidden
 * transitions to subclasses.
 */
package com.pellatec.future.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellatec.future.app.MyApplication;
import com.pellatec.future.widget.dialog.DialogLoading;
import com.pellatec.wf250415.firm.R;

public abstract class BaseFragment extends Fragment {
    /**
     * Set just before loadData and never cleared, so a second visible hint does not load again.
     */
    private boolean isDataLoaded = false;
    //是否对用户可见
    private boolean isVisibleToUser = false;
    //View是否初始化完毕
    private boolean isViewPrepared = false;
    protected MyApplication myApplication;
    private DialogLoading loadingDialog;
    /**
     * isFragmentVisible lets a hidden hint report false only after a true. hasVisibilityBeenSet
     * becomes true once a hint arrives while the view exists. Both are reset in onCreate.
     */
    private boolean isFragmentVisible;
    private boolean hasVisibilityBeenSet;
    /**
     * Cached across onCreateView calls, so the inflation and setup hooks below run once per
     * instance, not once per view creation.
     */
    private View rootView;
    private Unbinder unbinder;
    private LinearLayout backView;
    private TextView titleView;
    private LinearLayout rightImgView;
    private LinearLayout rightImgView2;
    private TextView simulationView;
    private ImageView rightImgPic,rightImgPic2;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View can have only one parent, and adding a view that still has one throws
        // IllegalStateException. The old container must release it first.
        if (rootView != null) {        //存在就直接拿出rootView
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {                       //若不存在则创建
            rootView = inflater.inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(this, rootView);
            // The order matters: ButterKnife fields are bound before any hook runs, and
            // subclasses' initView can rely on the title-bar fields set by initViews.
            setupBeforeViews();
            initViews();
            initView(rootView);
            setListeners();
        }
        return rootView;
    }

    /**
     * findViewById returns null when a layout lacks an id, so the title-bar getters can return
     * null for such layouts. showLoading and hideLoading need the dialog created here, so they
     * only work after the first onCreateView.
     */
    private void initViews() {
        myApplication = (MyApplication) getActivity().getApplication();

        loadingDialog = new DialogLoading(getActivity());
        RelativeLayout mListView = rootView.findViewById(R.id.layout_title);
        backView = rootView.findViewById(R.id.back);
        rightImgView = rootView.findViewById(R.id.right_img);
        rightImgView2 = rootView.findViewById(R.id.right_img2);
        titleView = rootView.findViewById(butterknife.R.id.title);
        simulationView = rootView.findViewById(R.id.simulation);//模拟交易
        ImageView leftPic = rootView.findViewById(R.id.left_pic);
        rightImgPic = rootView.findViewById(R.id.right_img_pic);
        rightImgPic2 = rootView.findViewById(R.id.right_img_pic2);

    }

    //抽象的方法，子类继承时实现这些方法
    protected abstract int getLayoutId();

    protected abstract void setupBeforeViews();

    protected abstract void initView(View rootView);

    protected abstract void loadData();

    protected abstract void setListeners();

    /**
     * If the dialog is already showing, the call does nothing and its text is ignored.
     */
    public void showLoading(String text) {
        if (!loadingDialog.isShowing())
            loadingDialog.startLoading(text);
    }

    public void hideLoading() {
        if (loadingDialog.isShowing())
            loadingDialog.stopLoading();
    }

    /**
     * 重置可见性标记
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetFlags();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void resetFlags() {
        hasVisibilityBeenSet = false;
        isFragmentVisible = false;
    }

    /**
     * Called with true on every visible hint, even a repeated one, and with false only when a
     * visible fragment is hidden.
     */
    protected void onVisibleChanged(boolean isVisible) {
        String message = "onFragmentVisibleChange -> isVisible: " + isVisible;
    }

    /**
     * 对用户该fragment是否可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        String message = "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser;
        // Before the view exists the hint is only recorded, and onViewCreated handles it later.
        if (rootView == null) {
            return;
        }
        // Loading is tried before onVisibleChanged(true), so subclasses see loadData first.
        tryLoadData();
        hasVisibilityBeenSet = true;
        if (isVisibleToUser) {
            onVisibleChanged(true);
            isFragmentVisible = true;
        } else {
            if (isFragmentVisible) {
                onVisibleChanged(false);
                isFragmentVisible = false;
            }
        }
    }

    private void tryLoadData() {
        // Example: a true hint arrives before the view, so the method returns at the rootView
        // check. onViewCreated then sets isViewPrepared, sees the hint still true, and loads here.
        if (!this.isDataLoaded && this.isVisibleToUser && this.isViewPrepared) {
            isDataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);//必须调用父类的方法
        isViewPrepared = true;
        String message = "onViewCreated" + "isInitData:" + isDataLoaded + " isVisibleToUser:" + isVisibleToUser + " isPrepareView:" + isViewPrepared;

        //可见性尚未设置过且当前对用户可见时，在此处理首次可见
        if (!hasVisibilityBeenSet && getUserVisibleHint()) {
            onVisibleChanged(true);
            isFragmentVisible = true;
            tryLoadData();
        }
    }

    /**
     * These getters return whatever initViews found, which is null before onCreateView or when the
     * layout lacks that id.
     */
    public ImageView getRightImgPic() {
        return rightImgPic;
    }

    public ImageView getRightImgPic2() {
        return rightImgPic2;

    }

    public LinearLayout getBackView() {
        return backView;
    }

    public LinearLayout getRightImgView() {
        return rightImgView;
    }
    public LinearLayout getRightImgView2() {
        return rightImgView2;
    }

    public TextView getTitleView() {
        return titleView;
    }
    public TextView getSimulationView() {
        return simulationView;
    }
}
