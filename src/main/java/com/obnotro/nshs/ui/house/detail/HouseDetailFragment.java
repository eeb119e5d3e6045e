/*
 * Runs the house detail screen. It takes a house object, or only a house id, from the fragment
 * arguments, passes it to HouseDetailViewModel, and sets up the toolbar, the favourite star and
 * the image banner. A passed house is shown at once. A house given only by id is loaded by the
 * view model, and the fragment then fills the banner and star when the houseLoaded and
 * collectChanged events fire. Each resultOkEvent sets the hosting activity's result to OK.
 */
package com.obnotro.nshs.ui.house.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.AppViewModelFactory;
import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.ui.house.HouseListFragment;
import com.obnotro.nshs.ui.me.feedBack.GlideImageEngine;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import me.goldze.mvvmhabit.base.BaseFragment;
import unnamed.FragmentHouseDetailBinding;

public class HouseDetailFragment extends BaseFragment<FragmentHouseDetailBinding, HouseDetailViewModel> {
    private HouseEntity.HouseInfo entity;
    /**
     * type is the display mode handed to selDisplayView, houseId is only used when no house object
     * was passed, and a myhouse of 1 in house-list mode hides the star.
     */
    private int type, houseId, myhouse;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(binding.viewBar).statusBarDarkFont(true).init();
    }

    @Override
    public void initParam() {
        // With no arguments every field keeps its default of null or 0, so initData falls back to
        // requesting house id 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            entity = arguments.getParcelable("entity");
            type = arguments.getInt("type");
            houseId = arguments.getInt("houseId");
            myhouse = arguments.getInt("myhouse");
        }
    }

    @Override
    public HouseDetailViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(HouseDetailViewModel.class);
    }

    @Override
    public void initData() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);
        viewModel.setLeftIconVisible(View.VISIBLE);
        viewModel.setRightIconVisible(View.VISIBLE);
        viewModel.setRightTextVisible(View.GONE);
        viewModel.setTitleText("房间详情");
        // Only one source feeds the view model: the passed object is used directly, otherwise a
        // network load by id is started.
        if (entity == null) {
            viewModel.reqHouseDetail(houseId);
        } else {
            viewModel.setEntity(entity);
        }
        // This runs after setRightIconVisible(VISIBLE) above, so it overrides it: opened as
        // TYPE_HOUSE_LIST with myhouse 1, the screen shows no star at all.
        if (type == HouseListFragment.TYPE_HOUSE_LIST && 1 == myhouse) {
            viewModel.setRightIconVisible(View.GONE);
        }
        // This sets the starting star icon from the passed house. A house loaded by id, and
        // later changes, arrive through collectChanged in initViewObservable.
        if (entity != null && entity.isCollect()) {
            viewModel.setRightIcon(R.drawable.icon_collection_star_press);
        } else {
            viewModel.setRightIcon(R.drawable.icon_collection_star_normal);
        }
        // The display type must be set before the user can tap the star, since rightIconOnClick
        // ignores taps in the two select-list modes.
        viewModel.selDisplayView(type);
        // Every dialog and popup in the view model is built from this context, so it must be set
        // before any bound command can run.
        viewModel.setContext(getContext());
        // The banner adapter takes the passed house's image list; a house loaded by id hands
        // its images on through houseLoaded.
        binding.bannerView.addBannerLifecycleObserver(this).setAdapter(new BannerImageAdapter<LocalMedia>(entity == null ? null : entity.getImageList()) {
            @Override
            public void onBindView(BannerImageHolder holder, LocalMedia data, int position, int size) {
                Glide.with(holder.itemView).load(data.getPath()).into(holder.imageView);
            }
        }).setIndicator(new CircleIndicator(getContext())).setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, (int) BannerUtils.dp2px(30.0F)))
                .setIndicatorWidth(15, 18).setIndicatorSelectedColor(ContextCompat.getColor(getContext(), R.color.color_app_style)).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The preview reads the images from viewModel.houseInfo rather than from the
                // adapter, so it works both for a passed house and for one loaded by id; position
                // indexes into that same list.
                PictureSelector.create(HouseDetailFragment.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true).imageEngine(GlideImageEngine.createGlideEngine()).openExternalPreview(position, viewModel.houseInfo.get().getImageList());
            }
        });
    }

    @Override
    public void initViewObservable() {
        // Every success event sets RESULT_OK again, and nothing here resets it, so one successful
        // action is enough for the caller to see OK.
        viewModel.events.resultOkEvent.observe(this, aBoolean -> getActivity().setResult(Activity.RESULT_OK));
        // This replaces the banner's data, which started as null when the house was loaded by id.
        viewModel.events.houseLoaded.observe(this, house -> binding.bannerView.setDatas(house.getImageList()));
        viewModel.events.collectChanged.observe(this, isCollect -> {
            if (isCollect) {
                viewModel.setRightIcon(R.drawable.icon_collection_star_press);
            } else {
                viewModel.setRightIcon(R.drawable.icon_collection_star_normal);
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_house_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


}
