/*
 * Shows the textbook list for one subject and opens a book's detail screen when a row is tapped.
 * The index in the start intent picks the subject. For 1 and 2 it first loads grade and edition
 * filter data, fills two spinners from it, then requests the books for the selected grade and
 * edition pair. For any other index the filter row is hidden. The stored filter reply backs every
 * helper that turns a spinner name back into a numeric id, and the book reply in mData backs both
 * the list adapter and the row click handler.
 */
package com.dortevio.kidswatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.ChinBookFilterModel;
import com.dortevio.kidswatch.model.ChinBookFilterResponseModel;
import com.dortevio.kidswatch.model.ChinBookModel;
import com.dortevio.kidswatch.model.ChinBookResponseModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;

import okhttp3.Call;

public class SyncBookActivity extends XActivity {
    @BindView(R.id.sync_book_sp_layout)
    LinearLayout mSpLayout;
    @BindView(R.id.sync_book_grade_sp)
    Spinner mGradeSp;
    @BindView(R.id.sync_book_public_sp)
    Spinner mPublicSp;
    @BindView(R.id.sync_book_lv)
    ListView mBookLv;
    @BindView(R.id.sfc_scan_iv)
    ImageView mScanIv;

    /**
     * Last filter reply with status "1". Every name-to-id lookup reads it, so they all yield -1,
     * null or empty results until it is set.
     */
    private ChinBookFilterResponseModel mResponse;
    /**
     * Books from the last successful book request. BookAdapter and the item click handler both
     * read it by the same list position.
     */
    private ChinBookResponseModel.ChinBookItem[] mData;
    /**
     * Subject selector from the start intent, -1 when absent. Only 1 and 2 load filters, and in
     * the fetch methods 1 picks the Chinese endpoints while any other value picks the English
     * ones.
     */
    private int mIndex = -1;
    private ArrayList<String> mGradeList, mPublicList;
    private ArrayAdapter<String> mGradeAdapter, mPublicAdapter;
    private BookAdapter mBookAdapter;
    private ProgressView progressView;
    /**
     * Selected positions in the grade and edition spinners. They stay -1 until filter data has
     * been applied or a grade has been picked.
     */
    private int mGradePos = -1, mPublishPos = -1;
    /**
     * Preference store that supplies the device id and model code sent with each request and
     * receives the chosen book on row click.
     */
    private SharedPref globalVariablesp;

    @Override
    public void init() {
        super.init();
        globalVariablesp= SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        // getIntExtra falls back to -1 when the extra is missing, which makes initData hide the
        // filter row.
        if (getIntent() != null)
            mIndex = getIntent().getIntExtra(Constant.EXTRA_INDEX, -1);
        mGradeList = new ArrayList<>();
        mPublicList = new ArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        mScanIv.setVisibility(View.GONE);
        // The adapters start out wrapping the current list objects, but later code assigns new
        // lists to mGradeList and mPublicList. Spinner contents therefore change only through the
        // adapters' own clear and addAll calls.
        mGradeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, mGradeList);
        mGradeSp.setAdapter(mGradeAdapter);

        mPublicAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, mPublicList);
        mPublicSp.setAdapter(mPublicAdapter);

        mBookAdapter = new BookAdapter();
        mBookLv.setAdapter(mBookAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mGradeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores selection events that arrive while the grade list is still empty.
                if (mGradeList == null || mGradeList.size() <= 0) return;
                mGradePos = i;
                // Rebuilds the edition names for the picked grade. For example, a grade whose
                // entry lists edition ids [5,7] yields the names of editions 5 and 7 in that
                // order.
                mPublicList = getPublicResource(mGradeList.get(i));
                if (mPublicList != null && mPublicList.size() > 0) {
                    mPublishPos = 0;
                    mPublicAdapter.notifyDataSetChanged();
                    mPublicAdapter.clear();
                    mPublicAdapter.addAll(mPublicList);
                    // Resets the edition spinner to its first entry and requests the books for
                    // this grade and that edition straight away.
                    mPublicSp.setSelection(0);
                    fetchBookInfo(mGradeList.get(mGradePos), mPublicList.get(mPublishPos));
                } else {
                    // When the grade has no editions, the edition spinner is emptied and the book
                    // list keeps its previous contents.
                    mPublicList = new ArrayList<>();
                    mPublicAdapter.clear();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mPublicSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mPublishPos = i;
                // Uses the grade position recorded by the grade listener. Both names are mapped
                // back to ids inside fetchBookInfo.
                fetchBookInfo(mGradeList.get(mGradePos), mPublicList.get(mPublishPos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mBookLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Saves the chosen book to preferences, then opens the detail screen with the same
                // subject id, name and tutorial id, plus the subject index and module type, as
                // extras.
                setSpDataParam(i);
                Intent it = new Intent();
                it.setClass(context, SyncDetailActivity.class);
                it.putExtra(Constant.EXTRA_INDEX, mIndex);
                it.putExtra(Constant.EXTRA_SUBJECT_ID, mData[i].subject.id);
                it.putExtra(Constant.EXTRA_NAME, mData[i].name);
                it.putExtra(Constant.EXTRA_TUT_ID, mData[i].tutorialid);
                it.putExtra(Constant.EXTRA_MODULE_TYPE, mResponse.value.moduleType);
                ToolsClass.returnAcyivity(context,it);
            }
        });
    }
    /**
     * Persists the subject id, the book id (taken from tutorialid) and the name of the book at pos
     * under the PARAM_ keys.
     */
    private void setSpDataParam(int pos) {
        globalVariablesp.putInt(Constant.PARAM_SUBJECT_ID,mData[pos].subject.id);
        globalVariablesp.putLong(Constant.PARAM_BOOK_ID, mData[pos].tutorialid);
        globalVariablesp.putString(Constant.PARAM_BOOK_NAME, mData[pos].name);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the Chinese (1) and English (2) books have grade/edition filters
        if (mIndex != 1 && mIndex != 2) {
            mSpLayout.setVisibility(View.GONE);
        } else {
            fetchBookFilterData();
        }
    }

    /**
     * Requests the grade and edition lists for the current subject. The progress view stays up
     * until either callback hides it.
     */
    private void fetchBookFilterData() {
        progressView.show();
        JsonCallback<ChinBookFilterResponseModel> callback = new JsonCallback<ChinBookFilterResponseModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
            }

            @Override
            public void onResponse(ChinBookFilterResponseModel response, int id) {
                // Only status "1" counts as success, otherwise the spinners stay empty. On success
                // the first grade and its first edition are selected and their books requested.
                if (response != null && response.status.equals("1")) {
                    mResponse = response;
                    mGradeList = getGradeResource();
                    if (mGradeList != null && mGradeList.size() > 0) {
                        mGradePos = 0;
                        mPublicList = getPublicResource(mGradeList.get(0));
                        mGradeAdapter.notifyDataSetChanged();
                        mGradeAdapter.addAll(mGradeList);
                        mGradeSp.setSelection(0);
                        if (mPublicList != null && mPublicList.size() > 0) {
                            mPublishPos = 0;
                            mPublicAdapter.notifyDataSetChanged();
                            mPublicAdapter.addAll(mPublicList);
                            mPublicSp.setSelection(0);
                            fetchBookInfo(mGradeList.get(mGradePos), mPublicList.get(mPublishPos));
                        }
                    }
                }
                progressView.hide();
            }
        };
        ChinBookFilterModel cfm = new ChinBookFilterModel();
        // With no stored device id, the text "-1" is sent as the machine number.
        int nMachineNo = globalVariablesp.getInt("DeviceID", -1);
        cfm.machine_no = String.valueOf(nMachineNo);
        cfm.modelCode= globalVariablesp.getString("Type","");
        // Index 1 uses the Chinese filter endpoint. Any other index that reaches here, which
        // initData limits to 2, uses the English one.
        if (mIndex == 1) {
            cfm.subjectid = Constant.SUBJECT_CHIN_ID;
            NetApi.fetchChinBookFilter(cfm, callback);
        } else {
            cfm.subjectid = Constant.SUBJECT_ENG_ID;
            NetApi.fetchEngBookFilter(cfm, callback);
        }
    }

    /**
     * Loads the books for a grade and edition given as display names. The names go back to ids
     * through the filter reply, so a name the reply does not contain is sent as -1.
     */
    private void fetchBookInfo(String strGrade, String strPublish) {
        progressView.show();
        JsonCallback<ChinBookResponseModel> callback = new JsonCallback<ChinBookResponseModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
            }

            @Override
            public void onResponse(ChinBookResponseModel response, int id) {
                // Replaces mData only when the reply has status "1" and a value. In every other
                // case the list keeps its previous books.
                if (null != response && response.status.equals("1") && response.value != null) {
                    mData = response.value.books;
                    mBookAdapter.notifyDataSetChanged();
                }
                progressView.hide();
            }
        };
        ChinBookModel cbm = new ChinBookModel();
        cbm.editionid = getPublishId(strPublish);
        cbm.gradeid = getGradeIndex(strGrade);
        int nMachineNo = globalVariablesp.getInt("DeviceID", -1);
        cbm.machine_no = String.valueOf(nMachineNo);
        cbm.modelCode= globalVariablesp.getString("Type","");
        if (mIndex == 1) {
            cbm.subjectid = Constant.SUBJECT_CHIN_ID;
            NetApi.fetchChinBook(cbm, callback);
        } else {
            cbm.subjectid = Constant.SUBJECT_ENG_ID;
            NetApi.fetchEngBook(cbm, callback);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sync_book;
    }

    @OnClick({R.id.sfc_back_iv, R.id.sfc_search_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sfc_back_iv:
                finish();
                break;
            case R.id.sfc_search_iv:
                processSearch();
                break;
        }
    }

    private void processSearch() {
        Intent it = new Intent(context, SyncSearchActivity.class);
        it.putExtra(Constant.EXTRA_INDEX, mIndex);
        // Until the filter reply has loaded there is no module type, and none is passed, as the
        // "more" search of SyncSearchActivity does.
        it.putExtra(Constant.EXTRA_MODULE_TYPE, mResponse != null && mResponse.value != null ? mResponse.value.moduleType : null);
        ToolsClass.returnAcyivity(context,it);
    }

    /**
     * Collects the grade names in reply order. It returns an empty list, not null, when there is
     * no reply or no grade list.
     */
    private ArrayList<String> getGradeResource() {
        ChinBookFilterResponseModel.EditionList[] list = null;
        if (mResponse != null && mResponse.value != null)
            list = mResponse.value.gradeList;
        ArrayList<String> glist = new ArrayList<>();
        if (list != null) {
            for (ChinBookFilterResponseModel.EditionList el : list) {
                glist.add(el.name);
            }
        }
        return glist;
    }

    /**
     * Maps the grade name to its id, finds the edition ids listed for that grade, and converts
     * them to names. The result is null when no editions entry matches the grade.
     */
    private ArrayList<String> getPublicResource(String grade) {
        ArrayList<String> plist = new ArrayList<>();
        int nGradeIndex = this.getGradeIndex(grade);
        int[] publicList = this.getPublicIndexList(nGradeIndex);
        plist = getPublicList(publicList);
        return plist;
    }

    /**
     * Returns the name of the edition whose id equals n, or null when none matches. If several
     * entries share the id, the last one wins.
     */
    private String getPushlish(int n, ChinBookFilterResponseModel.EditionList[] data) {
        String strPush = null;
        if (data != null) {
            for (ChinBookFilterResponseModel.EditionList el : data) {
                if (n == el.id) {
                    strPush = el.name;
                }
            }
        }
        return strPush;
    }

    /**
     * Skips empty names and repeats. For example, ids [5,5,9] where 9 is not in the edition list
     * give a single name.
     */
    private ArrayList<String> getPublicList(int[] publicList) {
        if (publicList == null) return null;
        ChinBookFilterResponseModel.EditionList[] editionlist = null;
        if (mResponse != null && mResponse.value != null)
            editionlist = mResponse.value.editionList;
        String strPushlish;
        ArrayList<String> publishList = new ArrayList<>();
        for (int p : publicList) {
            strPushlish = getPushlish(p, editionlist);
            if (!TextUtils.isEmpty(strPushlish) && !publishList.contains(strPushlish))
                publishList.add(strPushlish);
        }
        return publishList;
    }

    /**
     * Returns the edition ids of the last editions entry whose gradeid matches. It returns null
     * for index -1 or when nothing matches.
     */
    private int[] getPublicIndexList(int nGradeIndex) {
        int[] publicIndex = null;
        if (nGradeIndex != -1) {
            ChinBookFilterResponseModel.Editions[] list = null;
            if (mResponse != null && mResponse.value != null)
                list = mResponse.value.editions;
            if (list != null) {
                for (ChinBookFilterResponseModel.Editions et : list) {
                    if (nGradeIndex == et.gradeid) {
                        publicIndex = et.editionids;
                    }
                }
            }
        }
        return publicIndex;
    }

    /**
     * Reverse lookup from grade name to id, used both to find the grade's editions and as the
     * gradeid sent in the book request. If names repeat, the last match wins.
     */
    private int getGradeIndex(String grade) {
        int gIndex = -1;
        if (!TextUtils.isEmpty(grade)) {
            ChinBookFilterResponseModel.EditionList[] list = null;
            if (mResponse != null && mResponse.value != null)
                list = mResponse.value.gradeList;
            if (list != null) {
                for (ChinBookFilterResponseModel.EditionList el : list) {
                    if (grade.equals(el.name)) {
                        gIndex = el.id;
                    }
                }
            }
        }
        return gIndex;
    }

    /**
     * Same reverse lookup, run against the edition list, giving the editionid for the book
     * request.
     */
    private int getPublishId(String strPublish) {
        int index = -1;
        if (!TextUtils.isEmpty(strPublish)) {
            ChinBookFilterResponseModel.EditionList[] list = null;
            if (mResponse != null && mResponse.value != null)
                list = mResponse.value.editionList;
            if (list != null) {
                for (ChinBookFilterResponseModel.EditionList el : list) {
                    if (strPublish.equals(el.name)) {
                        index = el.id;
                    }
                }
            }
        }
        return index;
    }

    /**
     * List adapter over mData. Each row shows a book's cover image and name, and rows are empty
     * while mData is null.
     */
    public class BookAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return (mData == null ? 0 : mData.length);
        }

        @Override
        public Object getItem(int i) {
            return (mData == null ? null : mData[i]);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyView myView;
            // Each row view is inflated once and its child views are cached in a MyView holder set
            // as its tag, so recycled rows skip findViewById.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_sync_book_lv_item_layout, null);
                myView = new MyView();
                myView.mtv = (TextView) view.findViewById(R.id.adapter_sb_item_tv);
                myView.mIv = (ImageView) view.findViewById(R.id.adapter_sb_item_iv);
                view.setTag(myView);
            } else {
                myView = (MyView) view.getTag();
            }
            // Loads the cover at the fixed default book size, showing the default background both
            // while loading and on error.
            Glide.with((Activity)context).load(mData[i].coverurl).override(getResources().getDimensionPixelOffset(R.dimen.book_default_width), getResources().getDimensionPixelOffset(R.dimen.book_default_height)).crossFade().placeholder(R.drawable.book_default_bg).dontAnimate().error(R.drawable.book_default_bg).into(myView.mIv);
            myView.mtv.setText(mData[i].name);
            return view;
        }

        class MyView {
            TextView mtv;
            ImageView mIv;
        }
    }
}
