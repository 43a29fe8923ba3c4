/*
 * Runs a one-to-one or group chat screen over XMPP. It resolves the peer jid from the launching
 * intent and loads the latest window of stored messages into a list adapter. It sends typed text,
 * emoji keys or images as XMPP messages, adds each one to that same list and saves it to the
 * message store. Incoming messages arrive through the XmppService listener list, which this screen
 * joins in onCreate and leaves in onDestroy, and they are moved onto the main thread through
 * mHandler. Sending an image chains three activity results: the picker or camera, then
 * SendImageActivity, then JPEG compression into a Base64 body framed by MessageCodec markers.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;

import com.umeng.analytics.MobclickAgent;
import com.way.swipeback.SwipeBackActivity;
import com.way.xlistview.MsgListView;
import com.way.xlistview.IXListViewListener;
import com.talvedex.android.R;
import com.talvedex.android.adapter.ChatMessageAdapter;
import com.talvedex.android.adapter.FaceGridAdapter;
import com.talvedex.android.adapter.FacePagerAdapter;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.listener.XmppMessageListener;
import com.talvedex.android.ui.utils.HomeKeyListener;
import com.talvedex.android.ui.utils.HomeKeyWatcher;
import com.talvedex.android.ui.utils.BitmapUtils;
import com.talvedex.android.ui.utils.MessageCodec;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.CirclePageIndicator;
import com.talvedex.android.views.JazzyViewPager;
import com.talvedex.android.views.LoadingDialog;
import com.talvedex.android.views.PageTransitionEffect;
import com.talvedex.android.xmpp.XmppConstants;
import com.talvedex.android.xmpp.XmppService;
import com.talvedex.android.xmpp.dao.MessageDao;
import com.talvedex.android.xmpp.dao.RecentDao;
import com.talvedex.android.xmpp.dao.UserDao;
import com.talvedex.android.xmpp.model.ChatMessage;
import com.talvedex.android.xmpp.model.ContactUser;
import com.talvedex.android.xmpp.model.RecentInfo;
import com.talvedex.android.xmpp.util.ChatMessageFactory;
import com.talvedex.android.xmpp.util.JidUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 聊天界面
 */
public class ChatActivity extends SwipeBackActivity implements View.OnClickListener, View.OnTouchListener, IXListViewListener, XmppMessageListener,
        HomeKeyListener {
    /**
     * Request codes that onActivityResult switches on; a third code, 800, is used inline for the
     * result of SendImageActivity.
     */
    private static final int CDOSELECTPHOTO = 1000;
    private static final int CDOPHOTOGRAPH = 2000;
    Button sendBtn;
    Button addBtn;
    EditText msgEt;
    /**
     * Image to be sent, set by doPhotograph before the camera starts or taken from the picker
     * result; it is read again when the 800 result comes back, so it must keep its value across
     * both activity results.
     */
    private Uri imageUri;
    private PrefsUtils mSpUtil;
    /**
     * Own account, read from the preferences key "user" in onCreate; used as the From of outgoing
     * messages and as part of saved image file names.
     */
    private String user;
    /**
     * Peer address of this chat. A jid containing XmppConstants.CHAT_DOMAIN is sent as a chat
     * message and any other as groupchat; one containing GROUP_DOMAIN is titled by its name part.
     */
    private String jid;
    private Button mTitleLeftBtn;
    private ContactUser userInfo;
    LoadingDialog dialog;
    private MessageDao messageDB;
    private RecentDao recentDB;
    private ImageButton faceBtn;
    LinearLayout faceLinearLayout;
    private JazzyViewPager faceViewPager;
    MsgListView mMsgListView;
    /**
     * The list handed to ChatMessageAdapter; sent and received messages are added here and then
     * the adapter is notified.
     */
    private ArrayList<ChatMessage> msgs;
    ChatMessageAdapter adapter;
    private InputMethodManager imm;
    /**
     * Emoji keys copied from the application's face map key set, in that set's iteration order;
     * the cell at page p, position n maps to index p*20+n.
     */
    List<String> keys;
    ImageView micImg;
    WindowManager.LayoutParams params;
    DemoApplication mApplication;
    LinearLayout qita_shuru;
    PrefsUtils ps;
    private HomeKeyWatcher mHomeWatcher;
    private TextView mTitle;
    private RecentInfo recentInfo;
    MediaRecorder mediaRecorder;
    File recorderFile;
    com.a.a.c_2 recorderInstance;
    /**
     * These two flags mirror the visibility of the emoji panel and the extra-input panel; each
     * toggle button reads them to choose between showing and hiding.
     */
    boolean isFaceShow = false;
    private boolean isQitaShuru = false;
    /**
     * Emoji page on screen, kept in step by the indicator's page listener and used to turn a grid
     * position into a key index.
     */
    int currentPage = 0;
    /**
     * Number of stored messages loaded; it starts at 20 and grows by 20 on each refresh or
     * load-more, and the whole window is reloaded each time rather than appended.
     */
    private int limitPage = 20;
    long startTime = 0, endTime = 0;
    String fileName = "";
    String[] dir;
    public static final int NEW_MESSAGE = 1;
    private int MsgPagerNum;
    private Button mTitleRightBtn;

    /**
     * JazzyViewPager效果
     */
    private PageTransitionEffect[] mEffects = {PageTransitionEffect.Standard, PageTransitionEffect.Tablet,
            PageTransitionEffect.CubeIn, PageTransitionEffect.CubeOut, PageTransitionEffect.FlipVertical,
            PageTransitionEffect.FlipHorizontal, PageTransitionEffect.Stack, PageTransitionEffect.ZoomIn,
            PageTransitionEffect.ZoomOut, PageTransitionEffect.RotateUp, PageTransitionEffect.RotateDown,
            PageTransitionEffect.Accordion};


    /**
     * Created during field initialisation on the main thread, so runnables posted from
     * onNewXmppMsg run on the UI thread.
     */
    Handler mHandler = new Handler();

    /**
     * Returns a touch listener that consumes only ACTION_MOVE, so a drag inside an emoji grid does
     * not scroll it, while down and up still pass through and item clicks still register.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener forbidenScroll() {
        return new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        };
    }

    /**
     * Loads the full bitmap through the content resolver; any exception is printed and null
     * returned, which the 800 result handler treats as nothing to send.
     */
    private Bitmap getBmpFromUri(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 创建一页表情网格
     */
    private GridView getGridView(final int i) {
        // Builds one seven-column page of emoji; the page index i is passed to FaceGridAdapter,
        // and the selector and background are made transparent.
        GridView gridview = new GridView(this);
        gridview.setNumColumns(7);
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview.setBackgroundColor(Color.TRANSPARENT);
        gridview.setCacheColorHint(0);
        gridview.setHorizontalSpacing(1);
        gridview.setVerticalSpacing(1);
        gridview.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        gridview.setGravity(Gravity.CENTER);
        gridview.setAdapter(new FaceGridAdapter(this, i));
        gridview.setOnTouchListener(forbidenScroll());
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item id 20 acts as delete: it removes the one character before the cursor, and
                // with the cursor at 0 it does nothing.
                if (id == 20) {// 删除按钮
                    int selection = msgEt
                            .getSelectionStart();
                    if (selection > 0) {
                        msgEt.getText().delete(selection - 1,
                                selection);
                    }
                } else {
                    // Cells map to keys in blocks of 20 per page: on page 2, position 5 gives
                    // index 45. currentPage is the pager's selected page, not this grid's i, so
                    // the two must agree while a page is visible.
                    int count = currentPage * 20 + position;
                    String key = keys.get(count);

                    int selection = msgEt
                            .getSelectionStart();
                    CharSequence text1 = msgEt.getText()
                            .toString();
                    StringBuilder sb = new StringBuilder(text1);
                    // Inserts the key at the cursor and puts the cursor right after it: text "ab"
                    // with cursor 1 and a 4-character key gives cursor 5. setText also fires the
                    // TextWatcher, which shows the send button.
                    sb.insert(selection, key);
                    msgEt.setText(sb.toString());
                    Selection.setSelection(msgEt.getText(), selection
                            + key.length());
                }
            }

        });
        return gridview;
    }

    /**
     * Resolves jid from the intent. A RecentInfo extra takes precedence over a ContactUser extra,
     * and a contact not yet in the recent list is saved there with the current time. Later code
     * calls methods on jid, so one of the two extras must be present.
     */
    private void initData() {
        mApplication = DemoApplication.getInstance();
        messageDB = MessageDao.getInstance(mApplication);
        recentDB = RecentDao.getInstance(mApplication);
        Intent intent = getIntent();

        recentInfo = (RecentInfo) intent.getSerializableExtra("recentInfo");
        userInfo = (ContactUser) intent.getSerializableExtra("userInfo");
        if ((recentInfo) != null) {
            jid = recentInfo.getJid();

        } else {
            if (userInfo != null) {
                jid = userInfo.getJid();
                List<String> allRecentContacts = RecentDao.getJids(recentDB.getAll());
                if (!allRecentContacts.contains(jid)) {
                    recentDB.saveRecent(new RecentInfo(jid, userInfo.getName(), "", String.valueOf(System.currentTimeMillis()), "chat", "notgroup"));
                }
            }
        }
        // Loads the newest limitPage messages for this jid and marks the conversation read. msgs
        // is passed to the adapter, and later sends and receives add to this same list before
        // notifying it.
        msgs = messageDB.getMessages(jid + "",
                limitPage);
        messageDB.markAsRead(jid + "");
        adapter = new ChatMessageAdapter(ChatActivity.this, msgs);

        Set<String> keySet = DemoApplication.getInstance().getFaceMap().keySet();
        keys = new ArrayList<String>();
        keys.addAll(keySet);

    }

    /**
     * Builds six grid pages and installs them in the pager, using the transition effect whose
     * index is stored in preferences. It hooks a page listener on the indicator to track
     * currentPage. The panel starts hidden until the face button shows it.
     */
    private void initFacePage() {
        List<View> pageViews = new ArrayList<View>();
        for (int i = 0; i < 6; ++i) {
            pageViews.add(getGridView(i));
        }
        FacePagerAdapter faceAdapter = new FacePagerAdapter(pageViews,
                faceViewPager);
        faceViewPager.setAdapter(faceAdapter);
        faceViewPager.setCurrentItem(currentPage);
        faceViewPager
                .setTransitionEffect(mEffects[mSpUtil
                        .getEffectIndex()]);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.chat_circle_indicator);
        indicator.setViewPager(faceViewPager);
        faceAdapter.notifyDataSetChanged();
        faceLinearLayout.setVisibility(View.GONE);

        // The listener is set on the indicator after setViewPager, not on the pager itself; it
        // keeps currentPage in step with the selected page for key lookup in getGridView.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Finds the views, wires their listeners and sets the title; it reads jid and adapter, so
     * initData must already have run.
     */
    private void initView() {
        dialog = LoadingDialog.createDialog(this);
        dialog.setMessage("");

        micImg = (ImageView) findViewById(R.id.iv_record_voice);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        params = getWindow().getAttributes();
        mMsgListView = (MsgListView) findViewById(R.id.list_msg);
        mMsgListView.setOnTouchListener(this);
        mMsgListView.enablePull();
        mMsgListView.setXListViewListener(this);
        mMsgListView.setAdapter(adapter);
        // Starts at the last row so the newest message is visible.
        mMsgListView.setSelection(adapter.getCount() - 1);
        sendBtn = (Button) findViewById(R.id.btn_send);
        // The send button stays hidden until the text changes; the add button shows in its place.
        sendBtn.setVisibility(View.GONE);
        addBtn = (Button) findViewById(R.id.btn_msg_add);
        addBtn.setOnClickListener(this);
        faceBtn = (ImageButton) findViewById(R.id.btn_face);
        msgEt = (EditText) findViewById(R.id.et_sendmessage);
        faceLinearLayout = (LinearLayout) findViewById(R.id.ll_facechoose);
        faceViewPager = (JazzyViewPager) findViewById(R.id.vp_contains);
        qita_shuru = (LinearLayout) findViewById(R.id.qita_shuru);

        msgEt.setOnTouchListener(this);
        mTitle = (TextView) findViewById(R.id.tv_title);
        // Group jids show their name part. For other jids the stored contact name is used when the
        // contact exists, otherwise the jid's name part.
        if (jid.contains(XmppConstants.GROUP_DOMAIN)) {
            mTitle.setText(JidUtil.getName(jid));
        } else {
            UserDao contactUserDB = UserDao.getInstance(mApplication);
            ContactUser contactUser = contactUserDB.getUser(jid);

            mTitle.setText(contactUser == null ? JidUtil.getName(jid)
                    : contactUser.getName());
        }
        findViewById(R.id.iv_chat_photo_camera).setOnClickListener(this);
        findViewById(R.id.iv_chat_photo_image).setOnClickListener(this);
        // Pressing shows the recording image and releasing hides it; returning false leaves the
        // event to the view.
        findViewById(R.id.iv_chat_photo_vedio).setOnTouchListener(
                new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:// 按下事件
                                Toast.makeText(ChatActivity.this, "在屏幕任意地方松开即可结束", 0)
                                        .show();
                                micImg.setVisibility(View.VISIBLE);
                                break;

                            case MotionEvent.ACTION_MOVE:// 移动事件
                                break;

                            case MotionEvent.ACTION_UP:// 抬起事件
                                micImg.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });

        mTitleLeftBtn = (Button) findViewById(R.id.btn_id_back);
        mTitleRightBtn = (Button) findViewById(R.id.btn_frends);
        mTitleRightBtn.setVisibility(View.GONE);
        mTitleLeftBtn.setVisibility(View.VISIBLE);
        mTitleLeftBtn.setBackgroundResource(R.drawable.z_ive_link_back);
        mTitleLeftBtn.setOnClickListener(this);
        mTitleRightBtn.setOnClickListener(this);
        // An Enter key press is routed to the send button's click handler, so sending from the
        // keyboard follows the same path as tapping send.
        msgEt.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    sendBtn.performClick();
                    return true;
                }
                return false;
            }

        });
        // Any change, including clearing the box after a send, shows send and hides add. The send
        // code sets the buttons again after setText(""), so that later reset wins.
        msgEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                sendBtn.setVisibility(View.VISIBLE);
                addBtn.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Tapping the box brings up the keyboard and closes both panels, resetting both flags.
        msgEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.showSoftInput(msgEt, 0);
                faceLinearLayout.setVisibility(RelativeLayout.GONE);
                qita_shuru.setVisibility(View.GONE);
                isQitaShuru = false;
                isFaceShow = false;
            }
        });
        faceBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
    }

    /**
     * Stores a message sent by sendMsg. An image body is decoded and written to a file named by
     * the user's name part plus the current time, and a voice body takes recorderFile's path. The
     * path is attached through MessageCodec.withLocalPath before the message is added to the list
     * and the store. A failed image write leaves the path empty.
     */
    private void saveMsg(String content, Message message) {
        String path = "";
        if (content.startsWith(MessageCodec.IMAGE_START)) {
            try {
                path = BitmapUtils.save(MessageCodec.decode(content),
                        JidUtil.getName(user)
                                + System.currentTimeMillis());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (content.startsWith(MessageCodec.VOICE_START)) {
            path = recorderFile.getAbsolutePath();
        }

        ChatMessage msg = ChatMessageFactory.create(
                MessageCodec.withLocalPath(message, path), "", "",
                jid + "", "");
        msgs.add(msg);
        adapter.notifyDataSetChanged();
        messageDB.saveMessage(msg);
        recorderFile = null;
    }

    /**
     * Sends an already coded body, such as the image body built in onActivityResult, and records
     * it locally through saveMsg; image bodies also carry a picture extension. Content and send
     * time travel as message properties, and the packet id is the current time in milliseconds.
     */
    final void sendMsg(String msgTxt) {
        Message newMsg = new Message();
        if (msgTxt.startsWith(MessageCodec.IMAGE_START)) {
            newMsg.addExtension(new DefaultPacketExtension("picture", "picture"));
        }
        newMsg.setFrom(user);
        newMsg.setTo(jid);
        newMsg.setBody(msgTxt);
        newMsg.setProperty("content", msgTxt);
        newMsg.setProperty("time", String.valueOf(System.currentTimeMillis()));
        newMsg.setPacketID(System.currentTimeMillis() + "");
        // The domain decides the type: a jid with CHAT_DOMAIN goes out as chat, and every other
        // jid goes out as groupchat through the group send path.
        if (jid.contains(XmppConstants.CHAT_DOMAIN)) {
            newMsg.setType(Message.Type.chat);
            XmppService.sendChatMessage(jid, newMsg);
        } else {
            newMsg.setType(Message.Type.groupchat);
            XmppService.sendGroupMessage(jid, newMsg);
        }
        saveMsg(msgTxt, newMsg);
        // Clearing the box fires the TextWatcher, which shows send; the next two lines then put
        // the add button back.
        msgEt.setText("");
        sendBtn.setVisibility(View.GONE);
        addBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the photo directory when it is absent and asks the camera app to write a JPEG named
     * by the current time into it. The file URI is kept in imageUri for the result, and dir holds
     * the directory and file name parts.
     */
    protected void doPhotograph() {
        String savePath = AppConstants.photoDir;
        String storageDirectory = savePath;
        String fileName = "/" + System.currentTimeMillis();
        File dirFile = new File(storageDirectory);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        dir = new String[]{storageDirectory, fileName};
        imageUri = Uri.parse("file://" + dir[0] + dir[1] + ".jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", imageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(intent, CDOPHOTOGRAPH);
    }

    /**
     * Opens any app that can return an image; the data URI in its result replaces imageUri.
     */
    public void doSelectPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, CDOSELECTPHOTO);
    }

    /**
     * Both picker and camera results go to SendImageActivity with the image URI. Its result under
     * code 800 carries a quality extra, default 50, used for JPEG compression. The bytes are
     * Base64 encoded, framed by IMAGE_START and IMAGE_END and passed to sendMsg, whose saveMsg
     * decodes them again for the local file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CDOSELECTPHOTO:// 选取照片
                if (data != null && resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    if (imageUri != null) {
                        Intent intent = new Intent(ChatActivity.this, SendImageActivity.class);
                        intent.setData(imageUri);
                        intent.putExtra("fromwhere", "notme");
                        startActivityForResult(intent, 800);
                    }
                }
                break;
            case CDOPHOTOGRAPH:// 拍照
                // data is not read in this branch; the URI stored by doPhotograph before the
                // camera started is used.
                if (resultCode == RESULT_OK && imageUri != null) {
                    Intent intent = new Intent(ChatActivity.this, SendImageActivity.class);
                    intent.setData(imageUri);
                    intent.putExtra("fromwhere", "notme");
                    startActivityForResult(intent, 800);
                }
                break;
            case 800:
                if (imageUri != null && data != null) {
                    // quality goes straight to Bitmap.compress, which takes 0..100; a result
                    // without the extra compresses at 50.
                    int quality = data.getIntExtra("quality", 50);
                    Bitmap bitmap = getBmpFromUri(imageUri);
                    if (bitmap == null) {
                        break;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    byte[] bytes = baos.toByteArray();// 得到字节数组
                    String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
                    String str = MessageCodec.IMAGE_START + base64 + MessageCodec.IMAGE_END;
                    sendMsg(str);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // -1 is the value of RESULT_OK, so the caller sees a successful result.
        setResult(-1);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_face:
                // The keyboard is hidden and the thread paused 80 ms before the panel is shown;
                // showing it also closes the extra-input panel.
                if (!isFaceShow) {// 弹出表情选择框
                    imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                    try {
                        Thread.sleep(80);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    faceLinearLayout.setVisibility(RelativeLayout.VISIBLE);
                    isFaceShow = true;
                    qita_shuru.setVisibility(View.GONE);
                } else if (isFaceShow) {// 隐藏表情选择框
                    faceLinearLayout.setVisibility(RelativeLayout.GONE);
                    isFaceShow = false;
                }
                break;
            case R.id.btn_send:
                // Normalises spacing before '[': each " [" first becomes "[", then every "["
                // becomes " [". So "a[x] [y]" gives "a [x] [y]", and a leading "[x]" gives " [x]".
                String str = msgEt.getText().toString().replace(" [", "[").replace("[", " [");
                // Only text that is not blank after trimming is sent.
                if (str != null && !"".equals(str.trim())) {
                    Message newMsg = new Message();

                    newMsg.setFrom(user);
                    newMsg.setTo(jid);
                    newMsg.setBody(str);
                    newMsg.setProperty("content", str);
                    newMsg.setProperty("time", String.valueOf(System.currentTimeMillis()));
                    newMsg.setPacketID(System.currentTimeMillis() + "");
                    ChatMessage msg = null;
                    // Typed text builds its ChatMessage straight from the packet and skips
                    // saveMsg, so no local path is attached; after adding it, the list scrolls to
                    // the new last row.
                    if (jid.contains(XmppConstants.CHAT_DOMAIN)) {
                        newMsg.setType(Message.Type.chat);
                        msg = ChatMessageFactory.create(newMsg, "", "",
                                jid + "", "");
                        XmppService.sendChatMessage(jid, newMsg);
                    } else {
                        newMsg.setType(Message.Type.groupchat);
                        msg = ChatMessageFactory.create(newMsg, "", "",
                                jid + "", "");
                        XmppService.sendGroupMessage(jid, newMsg);
                    }
                    msgs.add(msg);
                    adapter.notifyDataSetChanged();
                    mMsgListView.setSelection(adapter.getCount() - 1);
                    messageDB.saveMessage(msg);
                    msgEt.setText("");
                    sendBtn.setVisibility(View.GONE);
                    addBtn.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(mApplication, "");
                }
                break;
            case R.id.btn_msg_add:
                // Toggles the extra-input panel, and in either case closes the emoji panel and the
                // keyboard.
                if (isQitaShuru == false) {
                    qita_shuru.setVisibility(View.VISIBLE);
                    isQitaShuru = true;
                } else if (isQitaShuru) {
                    qita_shuru.setVisibility(View.GONE);
                    isQitaShuru = false;
                }
                faceLinearLayout.setVisibility(RelativeLayout.GONE);
                isFaceShow = false;
                imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                break;
            case R.id.iv_chat_photo_camera:
                doPhotograph();
                break;
            case R.id.iv_chat_photo_image:
                doSelectPhoto();
                break;
            case R.id.btn_id_back:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls in initView and initFacePage.
        setContentView(R.layout._loginms25);
        DemoApplication.getInstance().addActivity(this);
        ps = PrefsUtils.getInstance(this);
        user = ps.getString("user");
        mApplication = DemoApplication.getInstance();
        mSpUtil = mApplication
                .getSpUtil();
        // Joins the XMPP listener list before the stored messages are loaded. initData, initView
        // and initFacePage must run in this order: initView reads jid and adapter, and
        // initFacePage uses faceViewPager and faceLinearLayout found by initView.
        XmppService.listeners.add(this);
        initData();
        initView();
        initFacePage();

    }

    @Override
    protected void onDestroy() {
        // Leaving the listener list pairs with the add in onCreate, so a destroyed screen receives
        // no further message callbacks.
        XmppService.listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onDisconnectServer() {

    }

    @Override
    public void onHomeLongPressed() {

    }

    @Override
    public void onHomePressed() {

    }

    @Override
    public void onLoadMore() {
        // Widens the window by 20 and hands the whole reloaded list to the adapter.
        limitPage += 20;
        adapter.updateMessages(messageDB.getMessages(jid + "", limitPage));
    }

    @Override
    public void onNewXmppMsg(final ChatMessage xmppMessage) {
        // Called through the XmppService listener list. Only messages whose jid equals this chat's
        // jid are handled: the store write runs on the calling thread, and the list change is
        // posted to mHandler.
        String fromJid = xmppMessage.getJid();
        if (jid.equals(fromJid)) {
            messageDB.saveReceivedMessage(xmppMessage);
            mHandler.post(new Runnable() {
                public void run() {
                    // the list is the adapter's: it changes on the main thread only
                    msgs.add(xmppMessage);
                    adapter.notifyDataSetChanged();
                    mMsgListView.setSelection(adapter.getCount() - 1);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // Ends the analytics session and closes the keyboard and emoji panel. It then detaches and
        // stops the home key watcher that onResume created, since each resume creates a new one.
        MobclickAgent.onPause(this);
        imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
        faceLinearLayout.setVisibility(RelativeLayout.GONE);
        isFaceShow = false;
        super.onPause();
        mHomeWatcher.setListener((HomeKeyListener) null);
        mHomeWatcher.stopWatch();
    }

    @Override
    public void onRefresh() {
        // MsgPagerNum counts pull refreshes; the window grows by 20 and is reloaded.
        MsgPagerNum++;
        limitPage += 20;
        ArrayList<ChatMessage> list = messageDB.getMessages(jid + "",
                limitPage);
        // count is the row total before the update, so the selection adapter.getCount() - count -
        // 1 depends on how many rows were added: with 20 rows before and 40 after, row 19 is
        // selected.
        int count = adapter.getCount();
        adapter.updateMessages(list);
        mMsgListView.stopRefresh();
        mMsgListView.setSelection(adapter.getCount() - count - 1);
    }

    @Override
    protected void onResume() {

        // Starts the analytics session; the watcher created below is stopped in onPause, so each
        // start is paired with a stop.
        super.onResume();
        MobclickAgent.onResume(this);
        // 监听home键
        mHomeWatcher = new HomeKeyWatcher(this);
        mHomeWatcher.setListener(this);
        mHomeWatcher.startWatch();
    }

    /**
     * 触摸消息列表时关闭软键盘，触摸输入框时弹出软键盘
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the edit box and the list still handle the touch, so typing and
        // scrolling keep working.
        switch (v.getId()) {
            case R.id.et_sendmessage:
                imm.showSoftInput(msgEt, 0);
                faceLinearLayout.setVisibility(RelativeLayout.GONE);
                qita_shuru.setVisibility(View.GONE);
                isFaceShow = false;
                break;
            case R.id.list_msg:
                imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                faceLinearLayout.setVisibility(RelativeLayout.GONE);
                isFaceShow = false;
                break;
            default:
                break;
        }
        return false;
    }

}
