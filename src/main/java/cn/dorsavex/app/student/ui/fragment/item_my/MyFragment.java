package cn.dorsavex.app.student.ui.fragment.item_my;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AllUnreadMsgCountBean;
import cn.dorsavex.app.student.bean.MemberBean;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.blepen.BlePenService;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.library.dialog.HDialog;
import cn.dorsavex.app.student.library.widget.XItem;
import cn.dorsavex.app.student.ui.activity.blepen.ConnectBlePenActivity;
import cn.dorsavex.app.student.ui.activity.item_classrecord.ClassRecordActivity;
import cn.dorsavex.app.student.ui.activity.item_my.AboutActivity;
import cn.dorsavex.app.student.ui.activity.item_my.ClassCompetitorActivity;
import cn.dorsavex.app.student.ui.activity.item_my.MaterialInfoActivity;
import cn.dorsavex.app.student.ui.activity.item_my.MessageActivity;
import cn.dorsavex.app.student.ui.activity.item_my.PersonalInfoActivity;
import cn.dorsavex.app.student.ui.activity.item_my.SetActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.ErrorBookActivity;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.contract.AccountContract;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.CommonContract;
import cn.dorsavex.app.student.ui.presenter.CommonPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.base.BaseConfig;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.tablayout.utils.UnreadMsgUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import com.bumptech.glide.Glide;

/**
 * "My" tab. It shows profile, VIP state and the unread badge, and binds BlePenService to flag pen
 * updates.
 */
public class MyFragment extends BaseLazyFragment implements View.OnClickListener, AccountContract.View, CommonContract.View, ApiContract.View {

    private CommonPresenter commonPresenter;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.portrait)
    ImageView portrait;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rl_personal)
    RelativeLayout rlPersonal;
    @BindView(R.id.my_message)
    XItem myMessage;
    @BindView(R.id.class_manage)
    XItem classManage;
    @BindView(R.id.material)
    XItem material;
    @BindView(R.id.set)
    XItem set;
    @BindView(R.id.customer_service)
    XItem customerService;
    @BindView(R.id.tv_red_dot)
    TextView tvRedDot;
    @BindView(R.id.p_header)
    XHeader pHeader;
    private String vipType;
    @BindView(R.id.set_item_text)
    TextView vipItem;
    @BindView(R.id.tv_loginId)
    TextView tvLoginId; //登录账户
    @BindView(R.id.set_item_title_layout)
    LinearLayout setItemTitleLayout;   //设置布局
    @BindView(R.id.wrong_problem_collection)
    XItem wrongProblemCollection; //错题集
    @BindView(R.id.ble_pen)
    XItem blePen; //蓝牙笔
    private HDialog dialog;
    private ApiPresenter mApiPresenter;

    MemberBean member;
    /**
     * A field, so it survives between clicks; the "pc" branch only ever sets it to true.
     */
    private boolean isShowJoinBtn=false;
    private BlePenService mBlePenService;

    @Override
    protected void onCreateViewLazy(Bundle save) {
        super.onCreateViewLazy(save);
        setContentView(R.layout.fragment_my);
        ButterKnife.bind(this, getContentView());
        commonPresenter = new CommonPresenter(this);
        mApiPresenter = new ApiPresenter(this);
        material.setItemText("查看教材信息");
    }

    private void resetData(StudentBaseInfo baseInfo) {

        // The portrait changes only for a non-empty sex: "2" picks the girl image, any other value
        // the boy image.
        if (!"".equals(baseInfo.getSex()) && baseInfo.getSex() != null) {
            if ("2".equals(baseInfo.getSex())) {
                Glide.with(context).load(R.mipmap.ic_head_portrait_girl).into(portrait);
            } else {
                Glide.with(context).load(R.mipmap.ic_head_portrait_boy).into(portrait);
            }
        }

        // Only the empty string is skipped; a null name is still passed to setText.
        if (!"".equals(baseInfo.getName())) {
            name.setText(baseInfo.getName());
        }

        if (!StringUtils.isEmpty(baseInfo.getLoginId())) {
            tvLoginId.setText("账号：" + baseInfo.getLoginId());
        }
        //长按头像开启打印日志
        portrait.setOnLongClickListener(view -> {
            BaseConfig.PRENTF_LOG = true;
            Toast.makeText(getApplicationContext(), "点击可以进入个人资料", Toast.LENGTH_SHORT).show();
            return false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    @OnClick({R.id.vip, R.id.name, R.id.portrait, R.id.rl_personal, R.id.my_message, R.id.class_manage, R.id.class_record, R.id.private_custom_ppt,
            R.id.material, R.id.set, R.id.set_item_text, R.id.customer_service, R.id.toolbar_right_img, R.id.wrong_problem_collection, R.id.ble_pen})
    public void onClick(View view) {
        // Drops rapid repeated taps so a screen is not opened twice.
        if (TimeUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.portrait:
            case R.id.name:
            case R.id.vip:
            case R.id.rl_personal:  //个人信息
                openActivity(PersonalInfoActivity.class, null);
                break;
            case R.id.toolbar_right_img:
            case R.id.my_message:  //我的消息
                openActivity(MessageActivity.class, null);
                break;
            case R.id.class_manage:     //班级管理
                // Class management does nothing until getMemberInfo has delivered a vipType.
                if (vipType==null) return;
                // "pc" shows the join button only when isFormalVip is "0"; "app" always shows it;
                // "pad" and others never do.
                switch (vipType) {
                    case "pc" : //pc版本的
                        if (member.getIsFormalVip() != null && "0".equals(member.getIsFormalVip())) {
                            isShowJoinBtn=true;
                        }

                        break;
                    case "app" : //app版本的
                        isShowJoinBtn=true;
                        break;
                    default:
                        isShowJoinBtn = false;
                        break;
                }
                MyClassListActivity.openActivity(getActivity(), isShowJoinBtn);
                break;
            case R.id.class_record: //班级记录
                openActivity(ClassRecordActivity.class, null);
                break;
            case R.id.private_custom_ppt: //私有ppt库
                openActivity(ClassCompetitorActivity.class, null);
                break;
            case R.id.wrong_problem_collection: //错题集
                openActivity(ErrorBookActivity.class, null);
                break;
            case R.id.material:     //教材
                openActivity(MaterialInfoActivity.class, null);
                break;
            case R.id.set:       //设置
                openActivity(SetActivity.class, null);
                break;
            case R.id.customer_service:   //客服电话
                openActivity(AboutActivity.class, null);
                break;
            case R.id.ble_pen:  //蓝牙笔
                openActivity(ConnectBlePenActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Member info is refreshed each time the tab becomes visible. The presenter is null before
        // the lazy view exists, so early hints are skipped.
        if (isVisibleToUser) {
            if (mApiPresenter!=null){
                mApiPresenter.getMemberInfo();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void start(String url) {

    }

    @Override
    public void success(String url, Object obj) {
        dismissDialog();
        switch (url) {
            case "appapi/student/classinfo/getUserStudentInfoById": //获取基本信息
                StudentBaseInfo baseInfo = (StudentBaseInfo) obj;
                // Cached locally; onResumeLazy uses the cache and only asks the server when it is
                // empty.
                StudentDaoHelper.getInstance().insertBaseInfo(baseInfo);
                resetData(baseInfo);
                break;
            case "appapi/message/selectAllMessageSizeByUserId": //获取未读消息数
                setSysUnreadNum((AllUnreadMsgCountBean) obj);
                break;
            case "appapi/user/getMemberInfo": //获取vip信息
                member = (MemberBean) obj;
                // A null member or vipType keeps the previous vipType, so class management uses
                // the last known value.
                if (member==null||member.getVipType()==null) return;
                vipType = member.getVipType();
                // "app" hides both VIP views. "pc"/"pad" show the description only when
                // vipIsExpired is "0"; otherwise visibility is left as it was.
                switch (vipType) {
                    case "app" : //app版本的
                        vip.setVisibility(View.GONE);
                        vipItem.setVisibility(View.GONE);
                        break;
                    case "pc" :
                    case "pad" :
                        if ("0".equals(member.getVipIsExpired())) {
                            vipItem.setVisibility(View.VISIBLE);
                            vipItem.setText("" + member.getVipDesc());
                            vipItem.setTextColor(getResources().getColor(R.color.c999999));
                            vipItem.setClickable(false);
                        }
                        break;
                }


                break;
            case "appapi/user/appPickupMember": //领取vip
                MemberBean bean = (MemberBean) obj;
                // A null response gives no refresh and no toast.
                if (bean==null) return;
                mApiPresenter.getMemberInfo();
                showToast("领取vip成功，快去登录pc端吧");
                break;
            case "appapi/user/appExpiredMessage": //提醒登陆pc端
                String message = (String) obj;
                showMemberDialog(2, message);
                break;
        }
    }

    @Override
    public void error(String url, ApiException e) {
        // The message is toasted for every error, including validation failures, which then return
        // before the dialog is dismissed.
        BCToast.makeText(context, e.getMessage());
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
    }

    @Override
    public void completed(String url) {

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (mApiPresenter != null) {
            // The local cache is preferred over a network call for base info.
            StudentBaseInfo baseInfo = StudentDaoHelper.getInstance().findBaseInfo();
            if (baseInfo == null) {
                mApiPresenter.getBaseInfo();
            } else {
                resetData(baseInfo);
            }
            // The VIP item is kept non-clickable on the student side.
            vipItem.setClickable(false);//学生端加不开通会员按钮
            mApiPresenter.getMemberInfo(); //获取用户会员类型
        }
        if (commonPresenter != null) {
            commonPresenter.getAllUnreadCount();
        }

        // The service is bound once; later resumes only refresh the pen label.
        if (mBlePenService == null) {
            bindService();
        } else {
            setNewUpdateText();
        }
    }

    /**
     * 将未读消息提示显示在红点上
     *
     * @param unreadCounts 未读消息数
     */
    private void setSysUnreadNum(AllUnreadMsgCountBean unreadCounts) {
        // The badge totals three counters, e.g. 2 + 0 + 5 = 7 shows "7"; a total of 0 hides the
        // badge.
        final int count = unreadCounts.getSysCount()+  unreadCounts.getPushCount()+  unreadCounts.getWorkCount();
        if (count > 0) {
            tvRedDot.setText(UnreadMsgUtils.getShowNumber(count));
            tvRedDot.setTextSize(UnreadMsgUtils.getTextSize(count));
            tvRedDot.setVisibility(View.VISIBLE);
        } else {
            tvRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * 显示成为会员对话框
     */
    public void showMemberDialog(int type, String message) {

        // One HDialog is reused for both dialog types.
        if (dialog == null) {
            dialog = new HDialog(getActivity());
        }

        switch (type) {
            case 1: //成为会员提示
                // Only button index 0 claims membership. The lambda parameter named dialog shadows
                // the field, hence MyFragment.this.dialog in type 2.
                dialog.showDialog("", getResources().getString(R.string.vip_tip_content), "暂不领取", new String[]{"立即领取"}, (dialog, which) -> {
                    if (TimeUtil.isDoubleClick())
                        return;

                    switch (which) {
                        case 0: //领取会员
                            mApiPresenter.appPickupMember();
                            break;
                    }
                });
                break;
            case 2: //提示续费提示对话框
                // A null message shows no dialog.
                if (message==null) return;
                dialog.showDialogSimple("获取会员", message, new String[]{"我知道了"}, (dialog, which) -> MyFragment.this.dialog.dismiss());
                break;
        }

    }

    //绑定服务
    private void bindService() {
        Intent intent = new Intent(context, BlePenService.class);
        // BIND_AUTO_CREATE starts the service if needed; mBlePenService is set only once
        // onServiceConnected runs.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds only after a connection has delivered the service instance.
     */
    private void tryUnbindService() {
        if (mBlePenService != null) {
            context.unbindService(connection);
        }
    }
    //服务连接和断开时回调，连接后获取蓝牙笔服务实例
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Cast assumes the binder is the service's local BlePenBinder.
            BlePenService.BlePenBinder binder = (BlePenService.BlePenBinder) service;
            mBlePenService = binder.getService();

            setNewUpdateText();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            tryUnbindService();
        }
    };
    /**
     * 如果检测到新版本，在这里显示
     */
    private void setNewUpdateText() {
        // "New version" is shown only when a pen is connected and the service has a non-empty
        // update URL; otherwise the label is cleared.
        if (mBlePenService != null && mBlePenService.getCurrentConnectedBleDevice() != null
                && StringUtils.isNotEmpty(mBlePenService.getUpdateUrl())) {
            blePen.setItemText("检测到新版本");
            blePen.setItemTextColor(ContextCompat.getColor(context, R.color.cF1582F));
        } else {
            blePen.setItemText("");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the binding made in onResumeLazy before the fragment is destroyed.
        tryUnbindService();
        super.onDestroy();
    }
}
