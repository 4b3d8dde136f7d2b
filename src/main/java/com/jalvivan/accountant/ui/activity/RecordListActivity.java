/*
 * Lists one kind of user record, named by the kind extra, and opens a record when tapped. The
 * presenter's getRecordList fills mList through the NoteListResponse callback. The inner adapter
 * reads mList directly, so the list must only change on the UI thread and be followed by
 * notifyDataSetChanged. Favourites are opened for a result, and a result code of 10 from the
 * started screen asks for the list again.
 */
package com.jalvivan.accountant.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.accountant.R;
import com.jalvivan.accountant.base.BaseMvpActivity;
import com.jalvivan.accountant.base.BaseResponse;
import com.jalvivan.accountant.response.NoteListResponse;
import com.jalvivan.accountant.ui.activity.contract.RecordContract;
import com.jalvivan.accountant.ui.activity.presenter.RecordPresenter;
import com.jalvivan.accountant.utils.CommUtils;
import com.jalvivan.accountant.utils.TitleBarUtils;
import com.jalvivan.accountant.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's records of one kind ("enshrine", "learning", "note" or "share"). A note opens its
 * editor; any other record opens its entry through the entry gate, favourites for result so that a
 * removed favourite reloads the list.
 */
public class RecordListActivity extends BaseMvpActivity<RecordPresenter> implements RecordContract.View {
    /**
     * Shared by the click listener and the adapter, so position i in the ListView is index i here.
     */
    private final List<NoteListResponse.NoteListInfo> mList = new ArrayList<>();
    private MyAdapter myAdapter;
    private TextView tv_empty;
    private String kind;

    @Override
    protected int getLayout() {
        return R.layout.activity_record_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        kind = getIntent().getStringExtra("kind");
        TitleBarUtils.withBack(this, getIntent().getStringExtra("title"));
        tv_empty = findViewById(R.id.tv_empty);
        ListView listView = findViewById(R.id.listView);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openRecord(mList.get(position));
            }
        });
        mPresenter.getRecordList(kind);
    }

    /**
     * Chooses the target screen by kind and resource type. For example, kind "learning" with
     * resType 2 opens the video screen with parentId, pos and resId, while resType 1 opens the web
     * screen. Notes skip the entry check; for other kinds, a failed CommUtils.checkEntry returns
     * before any Intent is started.
     */
    private void openRecord(NoteListResponse.NoteListInfo info) {
        Intent intent;
        if ("note".equals(kind)) {
            intent = new Intent(this, NoteToEditActivity.class);
            intent.putExtra("resName", info.getName());
        } else if (!CommUtils.checkEntry(this)) {
            return;
        } else if (info.getResType() == 1) {
            intent = new Intent(this, WebUrlActivity.class);
            // The web screen gets the fixed value "tw" as its url extra, not a value from the
            // record.
            intent.putExtra("url", "tw");
        } else {
            intent = new Intent(this, VideoDetailsActivity.class);
            intent.putExtra("parentId", info.getParentId());
            intent.putExtra("pos", info.getPos());
        }
        // Every target gets resId, which the note editor uses to load and save.
        intent.putExtra("resId", info.getResId());
        // Only favourites are started for a result, with request code 10 and the isScJr flag.
        if ("enshrine".equals(kind)) {
            intent.putExtra("isScJr", true);
            startActivityForResult(intent, 10);
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen finishing with code 10 reloads the
        // current kind.
        if (resultCode == 10) {
            mPresenter.getRecordList(kind);
        }
    }

    @Override
    public void httpCallback(NoteListResponse response) {
        // A successful reply replaces the whole list, and a null list counts as empty and shows
        // the empty text. A failed reply keeps the old rows and only toasts.
        if (response.isSuccess()) {
            mList.clear();
            if (response.getList() != null) {
                mList.addAll(response.getList());
            }
            myAdapter.notifyDataSetChanged();
            tv_empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            ToastUtils.shortShowStr(this, response.getMsg());
        }
    }

    /**
     * This screen never saves a note, so this callback does nothing.
     */
    @Override
    public void httpCallback(BaseResponse response) {
    }

    @Override
    public void httpError(String errorMsg) {
        ToastUtils.shortShowStr(this, errorMsg);
    }

    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused: a view is inflated only when the list passes none. Both texts are
            // always reset, so a reused row shows no old record.
            if (convertView == null) {
                convertView = LayoutInflater.from(RecordListActivity.this).inflate(R.layout.record_item, parent, false);
            }
            NoteListResponse.NoteListInfo info = mList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.getName());
            ((TextView) convertView.findViewById(R.id.tv_detail)).setText(info.getDetail());
            return convertView;
        }
    }
}
