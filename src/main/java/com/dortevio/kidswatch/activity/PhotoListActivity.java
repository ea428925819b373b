/*
 * Shows a watch's photos grouped by date in a pull-to-refresh expandable list, and lets the user
 * flag photos and delete them; in "Photograph" mode it can also send a capture command to the
 * device. init copies stored ids and the token from SharedPref into three request models. initView
 * builds the adapter over photoSubGroupModelList, and initData loads the first page. A pull-down
 * clears MinDate and reloads; a pull-up pages on from the last group's Date. The right title
 * toggles edit mode; a delete sends the flagged FileIds and, on success, prunes the local list
 * through AsyncRefreshList rather than reloading it.
 */
package com.dortevio.kidswatch.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.PhotoExpandableListAdapter;
import com.dortevio.kidswatch.model.DeleteFileByIdsModel;
import com.dortevio.kidswatch.model.GetPictureModel;
import com.dortevio.kidswatch.model.PhotoGroupListModel;
import com.dortevio.kidswatch.model.PhotoListModel;
import com.dortevio.kidswatch.model.PhotoSubGroupModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.dortevio.kidswatch.view.PullToRefreshBase;
import com.dortevio.kidswatch.view.PullToRefreshExpandableListView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class PhotoListActivity extends XActivity {
  @BindView(R.id.expandable_list)
  PullToRefreshExpandableListView expandableList;
  @BindView(R.id.Cancel)
  TextView Cancel;
  @BindView(R.id.AllSelect)
  TextView AllSelect;
  @BindView(R.id.CancelSelect)
  TextView CancelSelect;
  @BindView(R.id.PhotoList_Bottom)
  LinearLayout PhotoListBottom;
  @BindView(R.id.PhotoList_Photograph)
  LinearLayout PhotoListPhotograph;
  @BindView(R.id.lt_main_title_left)
  TextView ltMainTitleLeft;
  @BindView(R.id.lt_main_title)
  TextView ltMainTitle;
  @BindView(R.id.lt_main_title_right)
  TextView ltMainTitleRight;

  private SharedPref globalVariablesp;
  private DeleteFileByIdsModel deleteFileByIdsModel;
  public static final String TITLE = "title";
  public static final String CONTENT = "content";
  private GetPictureModel getPictureModel;
  private PhotoExpandableListAdapter photoExpandableListAdapter;
  /**
   * Comma-separated FileIds of the flagged photos, rebuilt by deletePhotoStr() before each delete
   * request.
   */
  private String deletePhotoStr = "";
  /**
   * The adapter is given this same instance, so callers change it in place and then call
   * updateListView or notifyDataSetChanged.
   */
  public List<PhotoSubGroupModel> photoSubGroupModelList;
  /**
   * Flagged items per group, filled by AsyncRefreshList; entry i matches group i of
   * photoSubGroupModelList.
   */
  public List<PhotoSubGroupModel> delPhotoSubGroupModelList;
  /**
   * TITLE extra. "Photograph" selects picture type 0 and shows the capture button; any other value
   * selects type 1 and sends the user id.
   */
  private String titleType = "";
  /**
   * true means the next tap on the right title enters edit mode; false means the next tap deletes
   * the flagged photos.
   */
  private boolean isEdit = true;
  /**
   * Set by the first successful delete; from then on GetPicture redraws through
   * updateListView(..., false) instead of notifyDataSetChanged.
   */
  private boolean isRefule = false;
  private ProgressView progressView;
  /**
   * Gesture of the last refresh. It stays null until the first pull, so the empty-list toast still
   * shows on the initial load.
   */
  private PullToRefreshBase.Mode refreshViewCurrentMode;
  private SendCommandModel sendCommandModel;

  @OnClick({R.id.Cancel, R.id.AllSelect, R.id.CancelSelect, R.id.lt_main_title_left, R.id.lt_main_title_right, R.id.PhotoList_Photograph})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.AllSelect:
        setAllDelete();
        // true is passed on each path that stays in edit mode, and false when leaving it.
        photoExpandableListAdapter.updateListView(photoSubGroupModelList, true);
        break;
      case R.id.CancelSelect:
        setCancleDelete();
        photoExpandableListAdapter.updateListView(photoSubGroupModelList, true);
        break;
      case R.id.Cancel:
        // Cancel clears every flag and restores the non-edit title, bottom bar and capture button.
        setCancleDelete();
        photoExpandableListAdapter.updateListView(photoSubGroupModelList, false);
        PhotoListBottom.setVisibility(View.GONE);
        if ("Photograph".equals(titleType)) PhotoListPhotograph.setVisibility(View.VISIBLE);
        ltMainTitleRight.setText(context.getResources().getString(R.string.PhotoList_Edit));
        isEdit = true;
        break;
      case R.id.lt_main_title_left:
        finish();
        break;
      case R.id.lt_main_title_right:
        if (isEdit) {
          ltMainTitleRight.setText(context.getResources().getString(R.string.PhotoList_Delete));
          PhotoListBottom.setVisibility(View.VISIBLE);
          if ("Photograph".equals(titleType)) PhotoListPhotograph.setVisibility(View.GONE);
          photoExpandableListAdapter.updateListView(photoSubGroupModelList, true);
        } else {
          progressView.show();
          DeleteFileByIds();
        }
        // Flipped in both branches, so a delete tap sets isEdit back to true while the request is
        // still in flight.
        isEdit = !isEdit;
        break;
      case R.id.PhotoList_Photograph:
        // Read on each tap so the currently stored device is used; the id is -1 if none is stored.
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel.CmdCode = "4015";
        sendCommandModel.Params = "";
        SendCommand();
        // SendCommand returns at once; its callbacks hide the progress view.
        progressView.show();
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_photo_list;
  }

  @Override
  public void init() {
    super.init();
    globalVariablesp = SharedPref.getInstance(context);
    progressView = new ProgressView(this);
    // The starting intent must carry extras, and its TITLE value fixes the mode for the activity's
    // lifetime.
    titleType = getIntent().getExtras().getString(TITLE);
    getPictureModel = new GetPictureModel();
    getPictureModel.setImei(globalVariablesp.getString("IMEI", ""));
    // An empty MinDate requests the newest page; a pull-up later sets it to the last loaded
    // group's Date.
    getPictureModel.setMinDate("");
    getPictureModel.setToken(globalVariablesp.getString("Access_Token", ""));
    // Asks the server for 5 per page, sent as DayPerPage.
    getPictureModel.setDayPerPage(5);
    if ("Photograph".equals(titleType)) {
      getPictureModel.setType(0);
    } else {
      getPictureModel.setType(1);
      getPictureModel.setUserId(globalVariablesp.getInt("UserID", 0));
    }
    // Created here because initView hands this same list instance to the adapter.
    photoSubGroupModelList = new ArrayList<>();
    delPhotoSubGroupModelList = new ArrayList<>();
    deleteFileByIdsModel = new DeleteFileByIdsModel();
    deleteFileByIdsModel.Token = globalVariablesp.getString("Access_Token", "");
    sendCommandModel = new SendCommandModel();
    sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
    sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
  }

  @Override
  public void initView() {
    super.initView();
    ltMainTitleLeft.setVisibility(View.VISIBLE);
    ltMainTitle.setText(context.getResources().getString(R.string.PhotoList_Title));
    ltMainTitle.setVisibility(View.VISIBLE);
    ltMainTitleRight.setText(context.getResources().getString(R.string.app_Edit));
    ltMainTitleRight.setVisibility(View.VISIBLE);
    if ("Photograph".equals(titleType)) PhotoListPhotograph.setVisibility(View.VISIBLE);
    photoExpandableListAdapter = new PhotoExpandableListAdapter(context, photoSubGroupModelList);
    expandableList.getRefreshableView().setAdapter(photoExpandableListAdapter);
    // BOTH enables pull-down (reload) and pull-up (next page); onRefresh tells them apart by the
    // current mode.
    expandableList.setMode(PullToRefreshBase.Mode.BOTH);
    // A null indicator removes the default expand arrow from the groups.
    expandableList.getRefreshableView().setGroupIndicator(null);
  }

  @Override
  public void initListener() {
    super.initListener();
    expandableList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {

      @Override
      public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // A refresh first leaves edit mode and clears the flags, so a selection never carries over
        // to new data.
        setCancleDelete();
        photoExpandableListAdapter.updateListView(photoSubGroupModelList, false);
        PhotoListBottom.setVisibility(View.GONE);
        ltMainTitleRight.setText(context.getResources().getString(R.string.PhotoList_Edit));
        isEdit = true;
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH) {
          refreshViewCurrentMode = PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH;
          getPictureModel.MinDate = "";
          GetPicture();
        } else if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_UP_TO_REFRESH) {
          refreshViewCurrentMode = PullToRefreshBase.Mode.PULL_UP_TO_REFRESH;
          try {
            // On an empty list get(-1) throws; the catch leaves MinDate as it was, so the request
            // repeats the previous query.
            getPictureModel.MinDate = photoSubGroupModelList.get(photoSubGroupModelList.size() - 1).Date;
          } catch (Exception e) {
          }
          GetPicture();
        }
      }
    });

  }

  @Override
  public void initData(Bundle savedInstanceState) {
    GetPicture();
  }

  private void GetPicture() {
    progressView.show();
    NetApi.getPicture(getPictureModel, new JsonCallback<PhotoGroupListModel>() {
      @Override
      public void onFail(Call call, Exception e, int id) {
        expandableList.onRefreshComplete();
        progressView.hide();
        Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onResponse(PhotoGroupListModel response, int id) {
        if (response.State == Constant.State_0) {
          // Stored in SharedPref for readers outside this class; this class only writes it.
          globalVariablesp.putString("FileUrl", response.FileUrl);
          try {
            // Clears the list unless MinDate equals the last group's Date, which is the pull-up
            // case. For example, MinDate "" with loaded groups clears them and replaces them with
            // the new ones. On an empty list get(-1) throws, is caught, and nothing needs
            // clearing.
            if (!getPictureModel.MinDate.equals(photoSubGroupModelList.get(photoSubGroupModelList.size() - 1).Date))
              photoSubGroupModelList.clear();
          } catch (Exception e) {
            e.printStackTrace();
          }
          photoSubGroupModelList.addAll(response.Items);
          if (isRefule) {
            photoExpandableListAdapter.updateListView(photoSubGroupModelList, false);
          } else {
            photoExpandableListAdapter.notifyDataSetChanged();
          }
          try {
            // Compared after appending, so group 0 is expanded whenever the new last group's Date
            // differs from MinDate, for example on each load that starts from "".
            if (!getPictureModel.MinDate.equals(photoSubGroupModelList.get(photoSubGroupModelList.size() - 1).Date))
              expandableList.getRefreshableView().expandGroup(0);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (response.State == Constant.State_100) {
          // 没有数据时提示，上拉加载更多时不提示
          if (refreshViewCurrentMode != PullToRefreshBase.Mode.PULL_UP_TO_REFRESH)
            Toast.makeText(context, R.string.PhotoList_empty_tips, Toast.LENGTH_SHORT).show();
        }
        expandableList.onRefreshComplete(); // 加载完成后通知下拉列表
        progressView.hide();
      }
    });
  }

  private void DeleteFileByIds() {
    // Must run first: it rebuilds deletePhotoStr from the current IsDelect flags. With nothing
    // flagged, FileIds is "".
    deletePhotoStr();
    deleteFileByIdsModel.FileIds = deletePhotoStr;
    NetApi.deleteFileByIds(deleteFileByIdsModel, new JsonCallback<StateModel>() {
      @Override
      public void onFail(Call call, Exception e, int id) {
        try {
          progressView.hide();
        } catch (Exception e1) {
          e1.printStackTrace();
        }
        Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onResponse(StateModel response, int id) {
        // Only state 0 leaves edit mode and prunes the list; the progress view is hidden whatever
        // the state.
        if (response.getState() == Constant.State_0) {
          PhotoListBottom.setVisibility(View.GONE);
          if ("Photograph".equals(titleType)) PhotoListPhotograph.setVisibility(View.VISIBLE);
          ltMainTitleRight.setText(context.getResources().getString(R.string.PhotoList_Edit));
          isEdit = true;
          // From now on, GetPicture redraws through updateListView(..., false).
          isRefule = true;
          // A new cached pool is created per delete; the local list is pruned rather than
          // reloaded from the server.
          new AsyncRefreshList().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
        }
        try {
          progressView.hide();
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
    });
  }

  private void SendCommand() {
    NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
      @Override
      public void onFail(Call call, Exception e, int id) {
        try {
          progressView.hide();
        } catch (Exception e1) {
          e1.printStackTrace();
        }
        Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onResponse(StateModel stateModel, int id) {
        // States 0, 1800, 1801 and 1802 each map to their own message; any other state shows the
        // generic failure text.
        if (stateModel.getState() == Constant.State_0) {
          Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_LONG).show();
        } else if (stateModel.getState() == Constant.State_1800)
          Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
        else if (stateModel.getState() == Constant.State_1801)
          Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
        else if (stateModel.getState() == Constant.State_1802)
          Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
        else
          Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
        try {
          progressView.hide();
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
    });
  }

  /**
   * Sets IsDelect on every item of every group; callers redraw through updateListView afterwards.
   */
  public void setAllDelete() {
    for (int i = 0; i < photoSubGroupModelList.size(); i++) {
      for (int j = 0; j < photoSubGroupModelList.get(i).Items.size(); j++) {
        photoSubGroupModelList.get(i).Items.get(j).IsDelect = true;
      }
    }
  }

  /**
   * Clears IsDelect on every item, undoing setAllDelete or any manual selection.
   */
  public void setCancleDelete() {
    for (int i = 0; i < photoSubGroupModelList.size(); i++) {
      for (int j = 0; j < photoSubGroupModelList.get(i).Items.size(); j++) {
        photoSubGroupModelList.get(i).Items.get(j).IsDelect = false;
      }
    }
  }

  /**
   * Joins the FileIds of flagged items, in group then item order, with commas. For example,
   * flagged ids 7 and 9 give "7,9".
   */
  public void deletePhotoStr() {
    deletePhotoStr = "";
    for (int i = 0; i < photoSubGroupModelList.size(); i++) {
      for (int j = 0; j < photoSubGroupModelList.get(i).Items.size(); j++) {
        if (photoSubGroupModelList.get(i).Items.get(j).IsDelect) {
          // The first id is added without a leading comma, so the result never starts with one.
          if ("".equals(deletePhotoStr)) {
            deletePhotoStr += photoSubGroupModelList.get(i).Items.get(j).FileId;
          } else {
            deletePhotoStr += "," + photoSubGroupModelList.get(i).Items.get(j).FileId;
            // Logs only when a second or later id is appended.
            Log.i("deletePhotoStr", i + "," + j + "," + deletePhotoStr);
          }
        }
      }
    }
  }

  /**
   * Collects the flagged photos off the UI thread, then removes them from each group in place and
   * redraws on the UI thread.
   */
  class AsyncRefreshList extends AsyncTask<String, Integer, String> {

    @Override
    protected String doInBackground(String... strings) {
      try {
        delPhotoSubGroupModelList.clear();
      } catch (Exception e) {
        e.printStackTrace();
      }
      delPhotoSubGroupModelList.addAll(refreshList());
      Log.i("AsyncRefreshList", "photoSubGroupModelList=" + photoSubGroupModelList.size() + "delPhotoSubGroupModelList" + delPhotoSubGroupModelList.size());
      return "";
    }

    @Override
    protected void onPostExecute(String s) {
      for (int i = 0; i < photoSubGroupModelList.size(); i++) {
        photoSubGroupModelList.get(i).Items.removeAll(delPhotoSubGroupModelList.get(i).Items);
      }
      photoExpandableListAdapter.updateListView(photoSubGroupModelList, false);
    }
  }

  /**
   * Returns, for every group, a new PhotoSubGroupModel with the same Date that holds only the
   * flagged items, so the output has as many entries as there are groups. For example, A[p1
   * flagged, p2] and B[p3] give A[p1] and B[].
   */
  public List<PhotoSubGroupModel> refreshList() {
    List<PhotoSubGroupModel> removePhotoSubGroupModelList = new ArrayList<>();
    for (int i = 0; i < photoSubGroupModelList.size(); i++) {
      List<PhotoListModel> removePhotoListModelList = new ArrayList<>();
      for (int j = 0; j < photoSubGroupModelList.get(i).Items.size(); j++) {
        if (photoSubGroupModelList.get(i).Items.get(j).IsDelect) removePhotoListModelList.add(photoSubGroupModelList.get(i).Items.get(j));
      }
      PhotoSubGroupModel removePhotoSubGroupModel = new PhotoSubGroupModel();
      removePhotoSubGroupModel.Items = removePhotoListModelList;
      removePhotoSubGroupModel.Date = photoSubGroupModelList.get(i).Date;
      removePhotoSubGroupModelList.add(removePhotoSubGroupModel);
    }
    return removePhotoSubGroupModelList;
  }
}
