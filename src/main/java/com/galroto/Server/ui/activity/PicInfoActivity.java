/*
 * Shows a service order's photos in up to three sections, typed 1, 2 and 3, with each section's
 * remark and a capture time, and can open an editing screen or a full-screen preview. initData
 * parses the "imgjson" extra into OrderImgBean items. For each item it builds that section's grid
 * through beforImg, ingImg or afterImg, then splits the comma-joined URLs into the matching string
 * list. Tapping a thumbnail passes that same list to showPic. The upload methods and PicUpdate
 * form a separate chain over the three LocalMedia lists: files are uploaded one by one, and then
 * the URLs are posted per section in the order 1, 2, 3. Incoming EventBus messages can close the
 * screen.
 */
package com.galroto.Server.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.OrderImgBean;
import com.galroto.Server.bean.TestBean;
import com.galroto.Server.bean.UploadBean;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.http.RetrofitService;
import com.galroto.Server.requestapi.PicUpdateAPi;
import com.galroto.Server.ui.adapter.GridImageAdapter;
import com.galroto.Server.ui.adapter.ImgAdapter;
import com.galroto.Server.util.GsonUtils;
import com.galroto.Server.util.LogUtil;
import com.galroto.Server.util.Utils;
import com.galroto.Server.util.XUtil;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnHttpListener so that PicUpdate can hand this activity to its HttpCallback as the
 * listener.
 */
public class PicInfoActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {

    /**
     * Each ImgAdapter feeds one section's three-column grid. It is created only when that
     * section's type appears in the parsed data, so a section never present keeps a null adapter.
     */
    private ImgAdapter beforgridImageAdapter;
    private ImgAdapter inggridImageAdapter;
    private ImgAdapter aftergridImageAdapter;
    private GridImageAdapter imgAdapter;
    /**
     * LocalMedia selections per section, read by the upload methods and PicUpdate. They must be
     * non-null and filled before those run, because those methods index and iterate them without
     * checks.
     */
    private List<LocalMedia> beforselectHeadImg;
    private List<LocalMedia> ingselectHeadImg;
    private List<LocalMedia> afterselectHeadImg;
    /**
     * Plain view references looked up by id in initView, unlike the annotated fields below, which
     * the binding class fills.
     */
    private RecyclerView mTvBeforRecyclrView;
    private TextView mTvBeforTime;
    private TextView mTvBeforRemark;
    private RecyclerView mTvIngRecyclerView;
    private TextView mTvIngTime;
    private TextView mTvRemarik;
    private TextView mTvAfter;
    private RecyclerView mTvAfterRecyclerView;
    private TextView mTvAfterRemark;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("图片信息");
        ivTitleBack.setOnClickListener(this);
        mTvComit.setOnClickListener(this);
        EventBus.getDefault().register(this);
        mTvBeforTime = findViewById(R.id.mTvBeforTime);
        mTvBeforRecyclrView = findViewById(R.id.mTvBeforRecyclrView);
        mTvBeforRemark = findViewById(R.id.mTvBeforRemark);
        mTvIngTime = findViewById(R.id.mTvIngTime);
        mTvIngRecyclerView = findViewById(R.id.mTvIngRecyclerView);
        mTvRemarik = findViewById(R.id.mTvRemarik);
        mTvAfter = findViewById(R.id.mTvAfter);
        mTvAfterRecyclerView = findViewById(R.id.mTvAfterRecyclerView);
        mTvAfterRemark = findViewById(R.id.mTvAfterRemark);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_info;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.mTvComit)
    TextView mTvComit;
    @BindView(R.id.mLLBefor)
    LinearLayout mLLBefor;
    @BindView(R.id.mLLIng)
    LinearLayout mLLIng;
    @BindView(R.id.mLLAfter)
    LinearLayout mLLAfter;

    /**
     * Reads the "type" extra twice, with 0 as default. With 1 the submit button is hidden, with 3
     * the editing screen opens at once, and any other value leaves the page as is.
     */
    @Override
    protected void initData() {
        if (getIntent().getIntExtra("type", 0) == 1) {
            mTvComit.setVisibility(View.GONE);
        } else if (getIntent().getIntExtra("type", 0) == 3) {
            // Type 3 jumps straight to OrderPicUpdateActivity for the same order id. This activity
            // stays underneath and closes later on a "backfinish" message.
            startActivity(new Intent(this, OrderPicUpdateActivity.class).putExtra("id", getIntent().getStringExtra("id")));

        }

        System.out.println("=======" + getIntent().getStringExtra("imgjson"));
        // The literal "[]" is the only empty case recognised. Any other string is handed to Gson,
        // and its sections are shown only for the types it contains.
        if (!getIntent().getStringExtra("imgjson").equals("[]")) {
            mImgList = new Gson().fromJson(getIntent().getStringExtra("imgjson"), new TypeToken<List<OrderImgBean>>() {
            }.getType());
            for (int i = 0; i < mImgList.size(); i++) {
                // Sections are matched by OrderImgBean type: 1 is the first block, 2 the middle
                // one and 3 the last. Items of any other type are ignored. If two items share a
                // type, the later one replaces the earlier one's grid and remark.
                if (mImgList.get(i).getType() == 1) {
                    mLLBefor.setVisibility(View.VISIBLE);
                    mTvBeforRemark.setText(mImgList.get(i).getRemark());
                    // The adapter is built before the list is refilled. Its click listener reads
                    // the imgbeforList field at click time, so it still sees the new list assigned
                    // below.
                    beforImg();
                    String imgstring = mImgList.get(i).getImg();
                    String regex = "[,]";
                    // Splitting with limit 0 drops trailing empty strings, so "u1,u2," becomes
                    // ["u1","u2"]. An empty img string yields one empty entry.
                    String[] resultsoOne = imgstring.split(regex, 0);
                    imgbeforList = new ArrayList<>();
                    for (int j = 0; j < resultsoOne.length; j++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(resultsoOne[j]);
                        imgbeforList.add(resultsoOne[j]);
                    }

                    // setNewData replaces the adapter's list with the freshly split URLs.
                    beforgridImageAdapter.setNewData(imgbeforList);
                    beforgridImageAdapter.notifyDataSetChanged();

                } else if (mImgList.get(i).getType() == 2) {
                    // Section 2 mirrors section 1, using imgingList, inggridImageAdapter and
                    // mTvRemarik.
                    mLLIng.setVisibility(View.VISIBLE);
                    mTvRemarik.setText(mImgList.get(i).getRemark());
                    ingImg();
                    String imgstring = mImgList.get(i).getImg();
                    String regex = "[,]";
                    String[] resultsoOne = imgstring.split(regex, 0);
                    imgingList = new ArrayList<>();
                    for (int j = 0; j < resultsoOne.length; j++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(resultsoOne[j]);
                        imgingList.add(resultsoOne[j]);
                    }

                    inggridImageAdapter.setNewData(imgingList);
                    inggridImageAdapter.notifyDataSetChanged();
                } else if (mImgList.get(i).getType() == 3) {
                    // Section 3 mirrors section 1, using imgafterList, aftergridImageAdapter and
                    // mTvAfterRemark.
                    mLLAfter.setVisibility(View.VISIBLE);
                    mTvAfterRemark.setText(mImgList.get(i).getRemark());
                    afterImg();
                    String imgstring = mImgList.get(i).getImg();
                    String regex = "[,]";
                    String[] resultsoOne = imgstring.split(regex, 0);
                    imgafterList = new ArrayList<>();
                    for (int j = 0; j < resultsoOne.length; j++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(resultsoOne[j]);
                        imgafterList.add(resultsoOne[j]);
                    }
                    aftergridImageAdapter.setNewData(imgafterList);
                    aftergridImageAdapter.notifyDataSetChanged();
                }


            }

        }
        // All three time labels show the device's current time formatted in GMT+08, not any time
        // taken from the order data.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String date = df.format(new Date(System.currentTimeMillis()));
        mTvBeforTime.setText(date);
        mTvIngTime.setText(date);
        mTvAfter.setText(date);

    }

    /**
     * Sets up the third section's grid, three columns wide. A tap opens showPic on imgafterList at
     * the tapped index.
     */
    private void afterImg() {
        mTvAfterRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        aftergridImageAdapter = new ImgAdapter(imgafterList);
        mTvAfterRecyclerView.setAdapter(aftergridImageAdapter);
        aftergridImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showPic(position, imgafterList);
            }
        });
    }

    /**
     * Sets up the first section's grid in the same way as afterImg, but over imgbeforList.
     */
    private void beforImg() {
        mTvBeforRecyclrView.setLayoutManager(new GridLayoutManager(this, 3));
        beforgridImageAdapter = new ImgAdapter(imgbeforList);
        mTvBeforRecyclrView.setAdapter(beforgridImageAdapter);
        beforgridImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showPic(position, imgbeforList);
            }
        });
    }

    //显示大图
    private void showPic(int position, List<String> urlList) {
        // The position is a zero-based index into urlList. The list holds URL strings, not
        // LocalMedia.
        ImagePreview.getInstance()
                .setContext(this)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(position)
                // 直接传url List
                .setImageList(urlList)
                // 开启预览
                .start();
    }

    /**
     * Sets up the second section's grid in the same way, over imgingList.
     */
    private void ingImg() {
        mTvIngRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        inggridImageAdapter = new ImgAdapter(imgingList);
        mTvIngRecyclerView.setAdapter(inggridImageAdapter);
        inggridImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showPic(position, imgingList);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Left empty; the HttpCallback inside PicUpdate supplies its own onSucceed for the request
     * result.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * Index of the next entry of beforselectHeadImg to upload. It is set to position plus one
     * after each success.
     */
    private int imgPosition = 0;

    /**
     * Uploads beforselectHeadImg one at a time, starting at position, and chains to the next index
     * only after a success. The list must be non-null. An entry with an empty compress path is
     * skipped; a trailing one dismisses the loading dialog as a last upload does.
     */
    private void upLoadImages(int position) {
        // An entry whose compress path is "" is not sent. The chain moves to position + 1 or, at
        // the end, dismisses the loading dialog.
        if (!beforselectHeadImg.get(position).getCompressPath().equals("")) {
            File file = new File(beforselectHeadImg.get(position).getCompressPath()); /*path是本地图片的路径（非必传）*/
            LogUtil.e("" + file);
            // The file is wrapped as a multipart part named "files", under its own file name.
            RequestBody body = RequestBody.create(MediaType.parse("image*//*"), file);/*表明是图片类型（必传）*/
            MultipartBody.Part filedata = MultipartBody.Part.createFormData("files", file.getName(), body);/*files 是服务器端的字段（必传）*/
            LogUtil.e("" + filedata);
            // The request runs on a new thread and its callbacks run on the main thread, so the
            // Toast and the recursive call happen on the UI thread.
            RetrofitService.getInstance().getApiService().upload(filedata)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                // A code other than 200, or a body that cannot be read, fails the
                                // chain as onError does. Only the first URL in the response's
                                // data list is used.
                                if (jsonObject.optInt("code") == 200) {
                                    List<String> rows = GsonUtils.parseJsonWithGson(jsonObject.toString(), UploadBean.class).getData();
                                    // Overwriting the entry's path with the server URL is what
                                    // lets PicUpdate send remote URLs instead of local file paths.
                                    String imgUrl = rows.get(0);
                                    beforselectHeadImg.get(position).setPath(imgUrl);
                                    imgPosition = position;
                                    imgPosition++;
                                    // With three entries, successes at positions 0 and 1 start
                                    // uploads 1 and 2. After position 2, imgPosition becomes 3,
                                    // which is not below 3, so the dialog is dismissed.
                                    if (imgPosition < beforselectHeadImg.size()) {
                                        upLoadImages(imgPosition);
                                    } else {
                                        XUtil.dismissLoading();
                                    }
                                } else {
                                    onError(new IOException(jsonObject.optString("msg")));
                                }
                            } catch (JSONException | IOException e) {
                                LogUtil.e("" + e);
                                e.printStackTrace();
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On a failure the whole selection is cleared, not just the failed
                            // item, so a retry must reselect.
                            beforselectHeadImg.clear();
                            XUtil.dismissLoading();
                            Toast.makeText(PicInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.e("upLoadImage--", "onCompleted");
                        }
                    });
        } else {
            LogUtil.e("");
            // A skipped entry at the last index also ends the chain by dismissing the loading
            // dialog.
            if (position + 1 < beforselectHeadImg.size()) {
                upLoadImages(position + 1);
            } else {
                XUtil.dismissLoading();
            }
        }

    }

    /**
     * Same chain as upLoadImages, run over ingselectHeadImg with imgPositioning as its counter. On
     * failure it clears the whole selection.
     */
    private void ingupLoadImages(int position) {
        if (!ingselectHeadImg.get(position).getCompressPath().equals("")) {
            File file = new File(ingselectHeadImg.get(position).getCompressPath()); /*path是本地图片的路径（非必传）*/
            LogUtil.e("" + file);
            RequestBody body = RequestBody.create(MediaType.parse("image*//*"), file);/*表明是图片类型（必传）*/
            MultipartBody.Part filedata = MultipartBody.Part.createFormData("files", file.getName(), body);/*files 是服务器端的字段（必传）*/
            LogUtil.e("" + filedata);
            RetrofitService.getInstance().getApiService().upload(filedata)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                if (jsonObject.optInt("code") == 200) {
                                    List<String> rows = GsonUtils.parseJsonWithGson(jsonObject.toString(), UploadBean.class).getData();
                                    String imgUrl = rows.get(0);
                                    ingselectHeadImg.get(position).setPath(imgUrl);
                                    imgPositioning = position;
                                    imgPositioning++;
                                    if (imgPositioning < ingselectHeadImg.size()) {
                                        ingupLoadImages(imgPositioning);
                                    } else {
                                        XUtil.dismissLoading();
                                    }
                                } else {
                                    onError(new IOException(jsonObject.optString("msg")));
                                }
                            } catch (JSONException | IOException e) {
                                LogUtil.e("" + e);
                                e.printStackTrace();
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ingselectHeadImg.clear();
                            XUtil.dismissLoading();
                            Toast.makeText(PicInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.e("upLoadImage--", "onCompleted");
                        }
                    });
        } else {
            LogUtil.e("");
            if (position + 1 < ingselectHeadImg.size()) {
                ingupLoadImages(position + 1);
            } else {
                XUtil.dismissLoading();
            }
        }

    }

    /**
     * Separate counters keep the three upload chains from sharing an index.
     */
    private int imgPositioning = 0;
    private int imgPositionafter = 0;

    /**
     * Same chain as upLoadImages, run over afterselectHeadImg with imgPositionafter as its
     * counter.
     */
    private void upLoadImagesafter(int position) {
        if (!afterselectHeadImg.get(position).getCompressPath().equals("")) {
            File file = new File(afterselectHeadImg.get(position).getCompressPath()); /*path是本地图片的路径（非必传）*/
            LogUtil.e("" + file);
            RequestBody body = RequestBody.create(MediaType.parse("image*//*"), file);/*表明是图片类型（必传）*/
            MultipartBody.Part filedata = MultipartBody.Part.createFormData("files", file.getName(), body);/*files 是服务器端的字段（必传）*/
            LogUtil.e("" + filedata);

            RetrofitService.getInstance().getApiService().upload(filedata)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                if (jsonObject.optInt("code") == 200) {
                                    List<String> rows = GsonUtils.parseJsonWithGson(jsonObject.toString(), UploadBean.class).getData();
                                    String imgUrl = rows.get(0);
                                    afterselectHeadImg.get(position).setPath(imgUrl);
                                    imgPositionafter = position;
                                    imgPositionafter++;
                                    if (imgPositionafter < afterselectHeadImg.size()) {
                                        upLoadImagesafter(imgPositionafter);
                                    } else {
                                        XUtil.dismissLoading();
                                    }
                                } else {
                                    onError(new IOException(jsonObject.optString("msg")));
                                }
                            } catch (JSONException | IOException e) {
                                LogUtil.e("" + e);
                                e.printStackTrace();
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            afterselectHeadImg.clear();
                            XUtil.dismissLoading();
                            Toast.makeText(PicInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.e("upLoadImage--", "onCompleted");
                        }
                    });
        } else {
            LogUtil.e("");
            if (position + 1 < afterselectHeadImg.size()) {
                upLoadImagesafter(position + 1);
            } else {
                XUtil.dismissLoading();
            }
        }

    }

    /**
     * Posts one section's image string, type and remark for the order id from the intent. Each
     * success with code 200 posts the next section. Type 1 leads to 2 with ingselectHeadImg and
     * mTvRemarik, type 2 leads to 3 with afterselectHeadImg and mTvAfterRemark, and type 3
     * finishes the activity.
     */
    private void PicUpdate(String img, int type, String remark) {
        EasyHttp.post(this)
                .api(new PicUpdateAPi()
                        .setImg(img)
                        .setType(type + "")
                        .setRemark(remark)
                        .setOrderId(getIntent().getStringExtra("id"))
                ).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> result) {
                // A code other than 200 ends the chain with no further request and no message.
                if (result.getCode() == 200) {
                    if (type == 1) {
                        List<String> list = new ArrayList<>();
                        for (LocalMedia media : ingselectHeadImg) {
                            list.add(media.getPath());
                        }
                        // The section's current LocalMedia paths are joined by Utils.listToString.
                        // After a successful upload chain these are server URLs.
                        String imgstring = Utils.listToString(list);
                        PicUpdate(imgstring, 2, mTvRemarik.getText().toString());
                    } else if (type == 2) {
                        List<String> list = new ArrayList<>();
                        for (LocalMedia media : afterselectHeadImg) {
                            list.add(media.getPath());
                        }
                        String imgstring = Utils.listToString(list);
                        PicUpdate(imgstring, 3, mTvAfterRemark.getText().toString());
                    } else {
                        // Any type other than 1 or 2, which in this chain means 3, finishes the
                        // screen.
                        finish();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private List<TestBean> mImgDList = new ArrayList<>();

    /**
     * Back closes the screen. Submit opens OrderPicUpdateActivity for the same order id and leaves
     * this screen open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.mTvComit:
                startActivity(new Intent(PicInfoActivity.this, OrderPicUpdateActivity.class).putExtra("id", getIntent().getStringExtra("id")));
                break;
        }

    }

    /**
     * Runs on the main thread because it may call finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageSticky(EventBusMsgEntity event) {

        // "imgfinish" always closes this screen. "backfinish" closes it only when it was opened
        // with type 3, the case that launched the editor straight away.
        if (event.getMsg().equals("imgfinish")) {
            finish();
        } else if (event.getMsg().equals("backfinish")) {
            if (getIntent().getIntExtra("type", 0) == 3) {
                finish();
            }
        }
    }

    /**
     * The unregister pairs with the register in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Parsed photo records from the "imgjson" extra. They are replaced wholesale in initData when
     * the extra is not "[]".
     */
    List<OrderImgBean> mImgList = new ArrayList<>();

    /**
     * URL lists shared by each section's adapter and its showPic call. initData assigns new
     * instances while parsing.
     */
    List<String> imgbeforList = new ArrayList<>();
    List<String> imgingList = new ArrayList<>();
    List<String> imgafterList = new ArrayList<>();
}
