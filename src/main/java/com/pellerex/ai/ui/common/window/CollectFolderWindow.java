/*
 * Shows a full-screen popup that lists the user's collection folders and, on confirm, does one of
 * three things. It can add a batch of items to newly chosen folders, move a batch out of the
 * current folder into one chosen folder, or sync one item's folder membership to the selection.
 * The constructor sends the folder-list and tip-text requests, each with a callback object that
 * receives this window. The public handlers then apply a loaded list, a tip text or a finished
 * submit. Setters pick the mode after construction but before confirm. Lifecycle listening reloads
 * the folders when the host activity resumes after the create-folder page.
 */
package com.pellerex.ai.ui.common.window;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.R;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.data.event.CollectFolderEvent;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.databinding.WindowCollectFolderBinding;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.module.mine.bean.CollectListBean;
import com.pellerex.ai.ui.module.mine.bean.Favorite;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CollectFolderWindow extends PopupWindow implements Application.ActivityLifecycleCallbacks {
    /**
     * Receives the outcome of an edit: whether any folder still holds the content, and the net
     * change in folder count.
     */
    public interface CollectChangeListener {
        void onChanged(boolean collect, int delta);
    }

    private Context context;
    private WindowCollectFolderBinding binding;
    /**
     * Raw adapter whose rows are built directly from favorites, so any change to that list must be
     * followed by a notify call.
     */
    private RecyclerView.Adapter adapter;
    private List<Favorite> favorites = new ArrayList<>();
    /**
     * Folder ids that held the content at the last load. This is the baseline that submits diff
     * against, and it lets a full folder that already holds the content stay selectable.
     */
    private List<Long> hasCollectIds = new ArrayList<>();
    /**
     * Defaults to true, so a caller wanting the edit or add flow must turn it off through
     * setMoveMode or setAddOnly before confirm.
     */
    private boolean moveMode = true;
    private boolean addOnly = false;
    /**
     * Set when the create-folder page is opened, so that the next resume of the host activity
     * reloads the list once.
     */
    private boolean needRefresh = false;
    private long contentId;
    /**
     * Id of the folder the batch is being moved out of. It is excluded from the targets and is
     * sent with the move and tip requests.
     */
    private long collectId;
    /**
     * Batch of item ids used by the move and add-only requests. In move mode its size also counts
     * toward each target folder's limit.
     */
    private List<Long> collectIds;
    private int contentType;
    private int sourceType;
    /**
     * Default dialog text, replaced by the type 7 tip text once that request returns.
     */
    private String limitText = "内容已达上限~";
    private String learnMoreUrl = "";
    private CollectChangeListener listener;

    public CollectFolderWindow(Context context, int sourceType, int contentType, long contentId, boolean multiSelect) {
        super(context);
        this.context = context;
        this.sourceType = sourceType;
        this.contentId = contentId;
        this.contentType = contentType;
        View view = LayoutInflater.from(context).inflate(com.pellerex.ai.R.layout.window_collect_folder, null);
        // The binding is non-null only until dismiss, which unbinds it and clears the field.
        binding = DataBindingUtil.bind(view);
        // Registering first means dismiss can always unregister, whichever API level branch ran.
        registerLifecycle();
        setContentView(view);
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, com.pellerex.ai.R.color.color_black_alpha_50)));
        // The cast requires the recycler's parent to be a LinearLayout. The height becomes a third
        // of the screen, e.g. 2400 px gives 800 px.
        ViewGroup.LayoutParams layoutParams = binding.recyclerView.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).height = AppUtils.getScreenHeight(context) / 3;
        binding.recyclerView.setLayoutParams(layoutParams);
        adapter = new RecyclerView.Adapter() {

            @Override
            public int getItemCount() {
                return favorites.size();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(com.pellerex.ai.R.layout.item_to_folder, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView titleText = holder.itemView.findViewById(com.pellerex.ai.R.id.title_text);
                TextView limitText = holder.itemView.findViewById(com.pellerex.ai.R.id.tv_limit);
                TextView privateText = holder.itemView.findViewById(com.pellerex.ai.R.id.tv_private);
                TextView defaultText = holder.itemView.findViewById(com.pellerex.ai.R.id.tv_default);
                ImageView selectImage = holder.itemView.findViewById(com.pellerex.ai.R.id.iv_select);
                // R in this class is the imported Material library R, so container is looked up by
                // that library's id rather than the app's.
                ConstraintLayout container = holder.itemView.findViewById(R.id.container);
                Favorite favorite = favorites.get(position);
                if (favorite.getSelected()) {
                    selectImage.setImageResource(com.pellerex.ai.R.mipmap.ic_collection_select);
                } else {
                    selectImage.setImageResource(com.pellerex.ai.R.drawable.ic_collection_unselect);
                }
                // A row flagged over limit hides its selector and greys the title, so it reads as
                // unavailable until the list is reloaded.
                if (favorite.getShowLimit()) {
                    limitText.setVisibility(View.VISIBLE);
                    selectImage.setVisibility(View.GONE);
                    titleText.setTextColor(ContextCompat.getColor(context, com.pellerex.ai.R.color.gray_9b9b9b));
                } else {
                    limitText.setVisibility(View.GONE);
                    selectImage.setVisibility(View.VISIBLE);
                    titleText.setTextColor(ContextCompat.getColor(context, com.pellerex.ai.R.color.color_3A4553));
                }
                titleText.setText(favorite.getName());
                container.setOnClickListener(new TrackingClickListener(v -> {
                    // Example: with a limit of 100, a folder holding 98 items and 3 items being
                    // moved, collectNum becomes 101, so the limit path runs unless the folder is
                    // in hasCollectIds.
                    int collectNum = favorite.getCollectNum();
                    if (moveMode && collectIds != null) {
                        collectNum = collectNum + collectIds.size();
                    }
                    // A full folder only stays selectable if it already holds this content
                    if (collectNum >= favorite.getLimitNum() && !hasCollectIds.contains(favorite.getId())) {
                        // A second tap on a folder already flagged is ignored, so the toast or
                        // dialog shows once per load.
                        if (favorite.getShowLimit()) {
                            return;
                        }
                        favorite.setShowLimit(true);
                        if (Env.isCplus()) {
                            ToastUtils.showShort("内容已达上限~");
                        } else {
                            CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(context);
                            dialogBuilder.setMessage(CollectFolderWindow.this.limitText);
                            dialogBuilder.setLayoutRes(com.pellerex.ai.R.layout.dialog_alert);
                            dialogBuilder.setConfirmText("了解更多");
                            dialogBuilder.setCancelText("取消");
                            // The learn-more link comes from the type 7 tip request, so it stays
                            // empty if that reply has not arrived yet.
                            dialogBuilder.setClickListener(vv -> {
                                EventTracker.INSTANCE.trackEvent(context, "plus", "collection-learnmore");
                                if (Env.configBean == null) {
                                    HstApplication.loadConfig();
                                    ToastUtils.showShort("配置错误,请重试");
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("CommonWebActivity_weburl", learnMoreUrl);
                                ActivityUtils.startActivity(bundle, CommonWebActivity.class);
                            });
                            dialogBuilder.build().show();
                        }
                        // Rebinding the row applies the new limit flag, which hides its selector.
                        notifyItemChanged(position);
                        return;
                    }
                    if (multiSelect) {
                        favorite.setSelected(!favorite.getSelected());
                        notifyItemChanged(position);
                    } else {
                        // In single-select, every row is cleared before the toggle, so the tapped
                        // folder always ends up selected. Tapping the current choice again does
                        // not deselect it.
                        for (Favorite other : favorites) {
                            other.setSelected(false);
                        }
                        favorite.setSelected(!favorite.getSelected());
                        notifyDataSetChanged();
                    }
                }));
                if (favorite.getPrivacy()) {
                    privateText.setVisibility(View.VISIBLE);
                } else {
                    privateText.setVisibility(View.GONE);
                }
                if (favorite.getDef()) {
                    defaultText.setVisibility(View.VISIBLE);
                } else {
                    defaultText.setVisibility(View.GONE);
                }
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // The hint is shown only outside the Cplus environment, matching the extra type 7 request
        // below.
        if (Env.isCplus()) {
            binding.hintView.setVisibility(View.GONE);
        } else {
            binding.hintView.setVisibility(View.VISIBLE);
        }
        // At this point collectId is still 0, because setCollectId can only run after the
        // constructor, so the type 4 tip request carries that default.
        loadFavorites();
        bindClicks();
        fetchConfig(4);
        if (!Env.isCplus()) {
            fetchConfig(7);
        }
    }

    /**
     * Sends only additions. These are the selected folders that do not already hold the content,
     * paired with the collectIds batch. The remove list is always empty here.
     */
    private void submitAdd() {
        ArrayList<Long> removeFavoriteIds = new ArrayList<>();
        List<Long> addFavoriteIds = new ArrayList<>();
        for (Favorite favorite : favorites) {
            if (favorite.getSelected() && !hasCollectIds.contains(favorite.getId())) {
                addFavoriteIds.add(favorite.getId());
            }
        }
        // If nothing new is selected, the popup closes without a request.
        if (addFavoriteIds.size() == 0) {
            dismiss();
            return;
        }
        ApiRequest.getInstance().batchCollect(contentType, collectIds, removeFavoriteIds, addFavoriteIds, new CollectFolderNameCallback(this));
    }

    /**
     * Diffs the selection against hasCollectIds for the single content item. For example, if it
     * held A and B and now A and C are selected, the add list is [C] and the remove list is [B].
     */
    private void submitChanges() {
        List<Long> removeFavoriteIds = new ArrayList<>();
        List<Long> addFavoriteIds = new ArrayList<>();
        for (Favorite favorite : favorites) {
            if (favorite.getSelected() && !hasCollectIds.contains(favorite.getId())) {
                addFavoriteIds.add(favorite.getId());
            }
            if (!favorite.getSelected() && hasCollectIds.contains(favorite.getId())) {
                removeFavoriteIds.add(favorite.getId());
            }
        }
        if (removeFavoriteIds.size() == 0 && addFavoriteIds.size() == 0) {
            dismiss();
            return;
        }
        ApiRequest.getInstance().batchCollectOneObject(contentType, contentId, removeFavoriteIds, addFavoriteIds, new CollectFolderListCallback(this, addFavoriteIds, removeFavoriteIds));
    }

    /**
     * Type 4 fills the title or limit text, and type 7 supplies the limit dialog text and link.
     * Both are handled in applyConfigText.
     */
    private void fetchConfig(int type) {
        ApiRequest.getInstance().getCommonTipText(type, collectId, new CollectFolderIndexCallback(this, type));
    }

    private void bindClicks() {
        binding.closeButton.setOnClickListener(new TrackingClickListener(v -> dismiss()));
        binding.cancelButton.setOnClickListener(new TrackingClickListener(v -> dismiss()));
        // Without the loaded app config there is no create-folder URL, so the tap triggers a
        // config reload and a toast instead of navigating.
        binding.createButton.setOnClickListener(new TrackingClickListener(v -> {
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            // Marking the refresh before leaving makes onActivityResumed reload the folders when
            // the user comes back.
            needRefresh = true;
            EventBus.getDefault().post(new CollectFolderEvent(null, CollectFolderEvent.FLUSH));
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getCreateFavorite());
            bundle.putString("CommonWebActivity_title", "新建收藏夹");
            ActivityNavigator.startActivityWithExtras(v.getContext(), CommonWebActivity.class, false, bundle);
        }));
        // addOnly takes priority over moveMode, and the change sync runs only when both are off.
        ShareHelper.Companion.setClickListener(binding.confirmButton, v -> {
            if (addOnly) {
                submitAdd();
            } else if (moveMode) {
                moveToFavorite();
            } else {
                submitChanges();
            }
        });
        ShareHelper.Companion.setClickListener(binding.extendedButton, v -> {
            EventTracker.INSTANCE.trackEvent(HstApplication.getAppContext(), "plus", "collection-extended");
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            Bundle bundle = new Bundle();
            // The {fromAction} placeholder in the configured URL is filled with this screen's
            // source tag before opening it.
            String url = Env.configBean.getUrl().getCplus().replace("{fromAction}", "collectFavorite");
            bundle.putString("CommonWebActivity_weburl", url);
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);
        });
    }

    private void loadFavorites() {
        ApiRequest.getInstance().getCollectList(contentType, contentId, sourceType, new CollectFolderJsonCallback(this));
    }

    private void moveToFavorite() {
        // -1 marks "no target". If several folders are selected, the loop keeps the last one.
        long targetId = -1;
        for (Favorite favorite : favorites) {
            if (favorite.getSelected()) {
                targetId = favorite.getId();
            }
        }

        if (targetId == -1) {
            ToastUtils.showShortCenter("请选择收藏夹");
            return;
        }

        // An empty batch ends here with no request and no message. A null batch is not caught and
        // still goes to the request.
        if (collectIds != null && collectIds.isEmpty()) return;
        ApiRequest.getInstance().moveCollectWorks(collectIds, collectId, targetId, contentType, new ResponseListener<JSONObject>() {
            // A server message is treated like success: it is shown, the work list is told to
            // refresh, and the popup closes.
            @Override
            public void onMessage(String message) {
                ToastUtils.showShort(message);
                EventBus.getDefault().post(new CollectFolderEvent(null, CollectFolderEvent.FLUSH_WORK));
                CollectFolderWindow.this.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                ToastUtils.showShortCenter("移动成功");
                EventBus.getDefault().post(new CollectFolderEvent(null, CollectFolderEvent.FLUSH_WORK));
                CollectFolderWindow.this.dismiss();
            }

            @Override
            public void onError(Exception e) {
                ResponseDispatcher.dispatchError(this, e);
            }
        });
    }

    private void registerLifecycle() {
        if (context instanceof Activity) {
            // From API 29 the callbacks can be registered on the activity itself. Earlier versions
            // register on the Application, which reports every activity, hence the identity check
            // in onActivityResumed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ((Activity) context).registerActivityLifecycleCallbacks(this);
            } else {
                ((Activity) context).getApplication().registerActivityLifecycleCallbacks(this);
            }
        }
    }


    public void setCollectIds(List<Long> collectIds) {
        this.collectIds = collectIds;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (context instanceof Activity) {
            // Unregistering mirrors registerLifecycle, so the window stops receiving resume events
            // after it closes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ((Activity) context).unregisterActivityLifecycleCallbacks(this);
            } else {
                ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
        // The binding is nulled after unbinding, so any later callback that touches binding must
        // check it first.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    public void onOperationSucceeded(String message) {
        ToastUtils.showShortCenter("操作成功");
        dismiss();
    }

    /**
     * The toast is shown only when a listener is set, but the popup closes either way.
     */
    public void onSubmitSuccess(List removeFavoriteIds, List addFavoriteIds, String result) {
        if (listener != null) {
            ToastUtils.showShortCenter("操作成功");
            // The content stays collected while any folder still holds it. The delta is added
            // minus removed, e.g. 1 removed and 2 added gives +1.
            boolean collect = hasCollectIds.size() - removeFavoriteIds.size() + addFavoriteIds.size() > 0;
            listener.onChanged(collect, addFavoriteIds.size() - removeFavoriteIds.size());
        }
        dismiss();
    }

    /**
     * A null reply is ignored. Only types 4 and 7 change anything, and any other type is ignored.
     */
    public void applyConfigText(int type, JSONObject data) {
        if (data == null) {
            return;
        }
        if (type == 4) {
            // The type 4 reply may arrive after dismiss has cleared the binding, so the text is
            // only applied while the popup is still bound.
            if (binding == null) {
                return;
            }
            if (Env.isCplus()) {
                binding.titleText.setText("新建收藏夹" + data.optString("text"));
            } else {
                binding.limitView.setText(data.optString("text"));
            }
        } else if (type == 7) {
            // Type 7 touches no views. The text and link are only kept for the next over-limit
            // tap.
            limitText = data.optString("text");
            learnMoreUrl = data.optString("link");
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The context check filters out resumes of other activities, which arrive when the
        // callbacks are registered on the Application.
        if (needRefresh && activity == context) {
            needRefresh = false;
            loadFavorites();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * Replaces the shown folders with the parsed list and preselects those that already hold the
     * content. It also resets hasCollectIds to the server's list.
     */
    public void onFavoritesLoaded(JSONObject result) {
        if (result == null) {
            return;
        }
        // The anonymous TypeToken subclass gives Gson the full CollectListBean type for parsing.
        CollectListBean collectListBean = JsonUtils.fromJsonType(result.toString(), new CollectListTypeToken(this).getType());
        List<Favorite> favorites = collectListBean.getFavorites();
        // When moving, the source folder is not offered as a target
        if (moveMode && favorites != null) {
            for (Favorite favorite : favorites) {
                // Breaking right after the removal avoids a ConcurrentModificationException from
                // the for-each iterator.
                if (favorite.getId() == collectId) {
                    favorites.remove(favorite);
                    break;
                }
            }
        }
        // A null or empty list leaves the previous folders and hasCollectIds untouched instead of
        // clearing them.
        if (favorites != null && !favorites.isEmpty()) {
            for (Favorite favorite : favorites) {

                if (collectListBean.getHasCollectFavorites().contains(favorite.getId())) {
                    favorite.setSelected(true);
                }
            }
            this.favorites.clear();
            this.favorites.addAll(favorites);
            hasCollectIds.clear();
            hasCollectIds.addAll(collectListBean.getHasCollectFavorites());
            adapter.notifyDataSetChanged();
        }
    }

    public void setAddOnly(boolean addOnly) {
        this.addOnly = addOnly;
    }

    public void setCollectId(long collectId) {
        this.collectId = collectId;
    }

    public void setListener(CollectChangeListener listener) {
        this.listener = listener;
    }

    public void setMoveMode(boolean moveMode) {
        this.moveMode = moveMode;
    }
}
