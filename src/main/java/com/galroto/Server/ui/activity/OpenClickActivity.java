/*
 * Routes a tapped offline-message notification to the screen that handles it, switching the user's
 * stored department and role first when needed. onCreate clears the stored session and sends the
 * user to SendCodeActivity when the "isLogin" flag is false; otherwise the "message" extra is
 * parsed and toStartActivity branches on its child type. When the stored department and role
 * already match, the detail screen opens directly. If they don't match, ChangeRole (reached
 * directly, or after GetRoleList confirms the role on the server) rebuilds the app under the new
 * role and reposts the message. Shared state lives in SpUtil keys such as "partmentId", "role",
 * "roleList", "rolejson" and "wareHouseId".
 */
package com.galroto.Server.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ActivityLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.LoginBean;
import com.galroto.Server.bean.MessageListEntity;
import com.galroto.Server.bean.RoleListEntity;
import com.galroto.Server.bean.WareHouseEntity;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.ChangeRoleListApi;
import com.galroto.Server.requestapi.WareHouseApi;
import com.galroto.Server.ui.activity.auditor.AuditorDetailsActivity;
import com.galroto.Server.util.ActivityUtil;
import com.galroto.Server.util.GsonUtils;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OpenClickActivity extends Activity implements OnHttpListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out user must not reach any detail screen, so every session key is dropped and
        // the activity finishes before the login screen starts.
        if (!SpUtil.getBoolean("isLogin")) {
            SpUtil.removeByKey("isOnline");
            SpUtil.removeByKey("staffName");
            SpUtil.removeByKey("staffPhone");
            SpUtil.removeByKey("staffIcon");
            SpUtil.removeByKey("id");
            SpUtil.removeByKey("role");
            SpUtil.removeByKey("sex");
            SpUtil.setBoolean("isLogin", false);
            SpUtil.removeByKey("token");
            finish();
            ActivityUtil.startActivity(SendCodeActivity.class);
            return;
        }
        handleOpenClick();
    }

    private void handleOpenClick() {
        // 点击离线消息时的处理
        String message = getIntent().getStringExtra("message");
        // With no payload there is nothing to route; the activity stays open without starting
        // anything.
        if (IsNull.isNull(message)) {
            return;
        }

        toStartActivity(message);
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    private void toStartActivity(String message) {
        // The payload is the JSON of one message record; its waterId is the order id and its
        // deptId is the department (or warehouse, for types 5 to 8) the message belongs to.
        MessageListEntity.RecordsBean messageEntity = GsonUtils.parseJsonWithGson(message, MessageListEntity.RecordsBean.class);
        String wateId;
        wateId = messageEntity.getWaterId();
        int msgChildType = messageEntity.getMsgChildType();
        messageEntity.getMsgParentType();
        int deptId = messageEntity.getDeptId();
        // Re-serialised so the same message can travel with the "reload" event after a role switch
        // and be routed again.
        String jsonMessage = new Gson().toJson(messageEntity);
        Intent intent = new Intent();

        // Stored role numbers used below: 1 dispatcher, 2 repairer, 3 warehouse keeper, 4 auditor,
        // matching what ChangeRole writes. For types 1 to 4 the department must match too, while
        // types 5 to 8 check only the role.
        switch (msgChildType) {
            // 维修工单
            case 1:
                //全局的部门ID与离线消息的ID相同
                if (SpUtil.getInt("partmentId") == deptId) {
                    //当前角色与离线消息的角色相同
                    if (SpUtil.getInt("role") == 1) {
                        // Department and role both match, so no switch is needed and the order
                        // opens at once.
                        intent.setClass(OpenClickActivity.this, AdminOrderDetailActivity.class);
                        intent.putExtra("orderid", wateId);
                        startActivity(intent);
                        finish();
                    } else {
                        // Same department but a different active role: switch only if the user's
                        // stored role list holds the dispatcher code; otherwise a toast shows and
                        // this activity stays open.
                        if (!IsNull.isNull(isIdentity("Dispatcher"))) {
                            ChangeRole("Dispatcher", jsonMessage);
                        } else {
                            ToastUtil.showCenterToast("该部门暂无调派工单权限");
                        }
                    }
                } else {
                    // A different department needs a server lookup of that department's roles
                    // before anything can switch.
                    GetRoleList(deptId, jsonMessage, "Dispatcher");
                }

                break;
            case 2:
            case 3:
                //全局的部门ID与离线消息的ID相同
                if (SpUtil.getInt("partmentId") == deptId) {
                    if (SpUtil.getInt("role") == 2) {
                        intent.setClass(OpenClickActivity.this, AdminOrderDetailActivity.class);
                        intent.putExtra("orderid", wateId);
                        startActivity(intent);
                        finish();
                    } else {
                        if (!IsNull.isNull(isIdentity("Repairer"))) {
                            ChangeRole("Repairer", jsonMessage);
                        } else {
                            ToastUtil.showCenterToast("该部门下暂无维修工单权限");
                        }
                    }
                } else {
                    GetRoleList(deptId, jsonMessage, "Repairer");
                }
                break;
            case 4:
                //工单审核
                //全局的部门ID与离线消息的ID相同
                if (SpUtil.getInt("partmentId") == deptId) {
                    if (SpUtil.getInt("role") == 4) {
                        intent.setClass(OpenClickActivity.this, AuditorDetailsActivity.class);
                        intent.putExtra("id", wateId);
                        startActivity(intent);
                        finish();
                    } else {
                        if (!IsNull.isNull(isIdentity("Auditor"))) {
                            ChangeRole("Auditor", jsonMessage);
                        } else {
                            ToastUtil.showCenterToast("该部门下暂无审核工单权限");
                        }
                    }
                } else {
                    GetRoleList(deptId, jsonMessage, "Auditor");
                }

                break;
            case 5:
                //领料退库
                if (SpUtil.getInt("role") == 3) {
                    intent.setClass(OpenClickActivity.this, RetrunDetailsActivity.class);
                    intent.putExtra("orderId", wateId);
                    startActivity(intent);
                    finish();
                    SpUtil.setInt("wareHouseId", deptId);
                } else {
                    if (!IsNull.isNull(isIdentity("WarehouseKeeper"))) {
                        SpUtil.setInt("wareHouseId", deptId);
                        ChangeRole("WarehouseKeeper", jsonMessage);
                    } else {
                        ToastUtil.showCenterToast("该部门下暂无仓库管理权限");
                    }
                }
                break;
            case 6:
            case 7:
            case 8:
                //调拨
                if (SpUtil.getInt("role") == 3) {
                    // The warehouse must be checked against the list the server returns for this
                    // staff member before the transfer screen opens.
                    getWaterHouse(deptId, wateId);
                } else {
                    if (!IsNull.isNull(isIdentity("WarehouseKeeper"))) {
                        ChangeRole("WarehouseKeeper", jsonMessage);
                        // Stored alongside the role switch so the rebuilt screens pick up the
                        // message's warehouse.
                        SpUtil.setInt("wareHouseId", deptId);
                    } else {
                        ToastUtil.showCenterToast("该部门下暂无仓库管理权限");
                    }
                }
                break;

        }
    }

    private void ChangeRole(String codeType, String inten) {
        // The role is mapped in two steps: code to an index, then index to the stored role number.
        // For example "Auditor" gives index 3 and stores role 4.
        SpUtil.setString("rolecode", codeType);
        int roleType = -1;
        switch (codeType) {
            case "Repairer":
                roleType = 0;
                break;
            case "Dispatcher":
                roleType = 1;
                break;
            case "WarehouseKeeper":
                roleType = 2;
                break;
            case "Auditor":
                roleType = 3;
                break;
        }
        switch (roleType) {
            case 0:
                //维修工
                SpUtil.setInt("role", 2);
                break;
            case 1:
                //调派员
                SpUtil.setInt("role", 1);
                break;
            case 2:
                //仓库管理
                SpUtil.setInt("role", 3);
                break;
            case 3:
                //审核员
                SpUtil.setInt("role", 4);
                break;
            default:
                // An unrecognised code leaves the index at -1 and falls back to the
                // warehouse-keeper role 3.
                SpUtil.setInt("role", 3);
                break;
        }
        // The whole stack is rebuilt so every screen restarts under the new role. The "reload"
        // event then carries the original message so it can be routed again; it is sticky, so a
        // MainActivity that registers only after this post still receives it.
        ActivityUtil.closeAllActivity();
        startActivity(new Intent(OpenClickActivity.this, MainActivity.class));
        finish();
        EventBus.getDefault().postSticky(new EventBusMsgEntity("reload", inten));
    }

    // 通过角色code查找已拥有的身份，没有则返回null
    private RoleListEntity isIdentity(String codeType) {
        String roleListjson = SpUtil.getString("roleList");
        RoleListEntity roleListEntity = null;
        List<RoleListEntity> roleListEntities = new Gson().fromJson(roleListjson, new TypeToken<List<RoleListEntity>>() {
        }.getType());
        for (int j = 0; j < roleListEntities.size(); j++) {
            if (roleListEntities.get(j).getCode().equals(codeType)) {
                roleListEntity = roleListEntities.get(j);
            }
        }
        return roleListEntity;
    }

    // 获取该部门的角色列表，拥有该角色时切换部门和角色
    private void GetRoleList(int deptId, String Inten, String RoleType) {
        // Starts from the current department name and roleId 0; if no entry in "rolejson" has the
        // message's deptId, the request below is sent with these defaults.
        String deptName = SpUtil.getString("partmentName");
        int roleId = 0;
        String rolejson = SpUtil.getString("rolejson");
        List<LoginBean.DeptsDTO> rolejsonList = new Gson().fromJson(rolejson, new TypeToken<List<LoginBean.DeptsDTO>>() {
        }.getType());
        // Every entry is scanned, so the last matching department supplies roleId and name. For
        // example, deptId 7 with an entry {deptId 7, roleId 12} requests the roles of roleId 12.
        for (int j = 0; j < rolejsonList.size(); j++) {
            if (deptId == rolejsonList.get(j).getDeptId()) {
                roleId = rolejsonList.get(j).getRoleId();
                deptName = rolejsonList.get(j).getDeptName();
            }
        }
        // Copied into an effectively final local so the anonymous callback can capture it.
        String finalDeptName = deptName;
        EasyHttp.get(new ActivityLifecycle(OpenClickActivity.this))
                .api(new ChangeRoleListApi().setRoleId(roleId))
                .request(new HttpCallback<HttpData<List<RoleListEntity>>>(OpenClickActivity.this) {
                    @Override
                    public void onSucceed(HttpData<List<RoleListEntity>> result) {
                        // Non-200 responses and failures show nothing and leave this activity
                        // open.
                        if (result.getCode() == 200) {
                            List<RoleListEntity> roleList = result.getData();
                            if (IsNull.isNull(roleList)) {
                                ToastUtil.showCenterToast("该部门下暂无权限");
                            } else {
                                for (RoleListEntity entity : roleList) {
                                    // Only a role whose code equals the wanted one switches the
                                    // stored department and role. A match calls ChangeRole, which
                                    // rebuilds the stack and reposts the message.
                                    if (entity.getCode().equals(RoleType)) {
                                        SpUtil.setInt("partmentId", deptId);
                                        SpUtil.setString("partmentName", finalDeptName);
                                        OpenClickActivity.this.ChangeRole(RoleType, Inten);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    //获取仓库
    private void getWaterHouse(int deptId, String orderId) {
        // Warehouses are listed by the stored staff phone, not by department.
        EasyHttp.get(new ActivityLifecycle(this))
                .api(new WareHouseApi().setPhone(SpUtil.getString("staffPhone")))
                .request(new HttpCallback<HttpData<List<WareHouseEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<WareHouseEntity>> result) {
                        if (result.getCode() == 200) {
                            List<WareHouseEntity> wareHouseEntityList = result.getData();
                            // An empty or null list falls through without a toast or navigation.
                            if (!IsNull.isNull(wareHouseEntityList)) {
                                WareHouseEntity wareHouseEntity = null;
                                for (WareHouseEntity entity : wareHouseEntityList) {
                                    // The message's deptId is compared with warehouse ids; the
                                    // last matching warehouse is kept.
                                    if (entity.getId() == deptId) {
                                        wareHouseEntity = entity;
                                    }
                                }
                                if (wareHouseEntity != null) {
                                    // Stored before opening the transfer details so later
                                    // warehouse screens use the same id that is passed as
                                    // "cangkuid".
                                    SpUtil.setInt("wareHouseId", wareHouseEntity.getId());
                                    Intent intent = new Intent(OpenClickActivity.this, PileDetailsActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("cangkuid", wareHouseEntity.getId());
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtil.showCenterToast("暂无该仓库");
                                }
                            }
                        } else {
                            // The server's message is shown; the string concatenation turns a null
                            // message into text instead of passing null.
                            ToastUtil.showCenterToast("" + result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
