/*
 * Gives typed access to the views of the activity_fun_test layout, a NestedScrollView holding
 * buttons, switches, text fields, a RecyclerView, a LinearLayout and an EnhancedEdgeView. The
 * inflate overloads create the tree and pass its root to bind. bind checks thirty required
 * children one after another in a fixed order and builds the binding only if none is missing;
 * otherwise it throws a NullPointerException naming the first missing id. Each child becomes a
 * public final field fixed at construction, and the root is reached only via getRoot.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.view.EnhancedEdgeView;

public final class ActivityFunTestBinding implements ViewBinding {
  /**
   * Root view of the layout, kept private and exposed by getRoot typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Field named QSLog with a leading capital, matching the R.id.QSLog resource it is bound from.
   */
  @NonNull
  public final Button QSLog;

  @NonNull
  public final SwitchCompat adCodeSwitch;

  @NonNull
  public final Button autoSendMsg;

  @NonNull
  public final EditText autoSendMsgEdit;

  @NonNull
  public final SwitchCompat autoSendMsgSwitch;

  @NonNull
  public final Button btnCash;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final Button clearChatModel;

  @NonNull
  public final TextView curAbi;

  @NonNull
  public final TextView edgeBtn;

  /**
   * Typed as the project's EnhancedEdgeView, so the view under edgeView in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final EnhancedEdgeView edgeView;

  @NonNull
  public final SwitchCompat glideSwitch;

  @NonNull
  public final RecyclerView hostRecycle;

  @NonNull
  public final SwitchCompat hotAdvSwitch;

  @NonNull
  public final SwitchCompat leakCanarySwitch;

  @NonNull
  public final TextView myUid;

  @NonNull
  public final SwitchCompat oneKeyLoginSwitch;

  /**
   * The four quickLoginPhone fields are separate required views; if any one of them is absent,
   * bind throws.
   */
  @NonNull
  public final EditText quickLoginPhone1;

  @NonNull
  public final EditText quickLoginPhone2;

  @NonNull
  public final EditText quickLoginPhone3;

  @NonNull
  public final EditText quickLoginPhone4;

  @NonNull
  public final Button reChat;

  @NonNull
  public final TextView registrationID;

  @NonNull
  public final Button relPluginTest;

  @NonNull
  public final SwitchCompat stDebug;

  @NonNull
  public final Button teenagerReset;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvManufacturer;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final LinearLayout vgPluginTest;

  /**
   * Parameter order here must match the argument order in bind's constructor call; several
   * neighbours share a type, so a swap would still compile and silently bind the wrong view to a
   * field.
   */
  private ActivityFunTestBinding(@NonNull NestedScrollView rootView, @NonNull Button QSLog,
      @NonNull SwitchCompat adCodeSwitch, @NonNull Button autoSendMsg,
      @NonNull EditText autoSendMsgEdit, @NonNull SwitchCompat autoSendMsgSwitch,
      @NonNull Button btnCash, @NonNull Button btnTest, @NonNull Button clearChatModel,
      @NonNull TextView curAbi, @NonNull TextView edgeBtn, @NonNull EnhancedEdgeView edgeView,
      @NonNull SwitchCompat glideSwitch, @NonNull RecyclerView hostRecycle,
      @NonNull SwitchCompat hotAdvSwitch, @NonNull SwitchCompat leakCanarySwitch,
      @NonNull TextView myUid, @NonNull SwitchCompat oneKeyLoginSwitch,
      @NonNull EditText quickLoginPhone1, @NonNull EditText quickLoginPhone2,
      @NonNull EditText quickLoginPhone3, @NonNull EditText quickLoginPhone4, @NonNull Button reChat,
      @NonNull TextView registrationID, @NonNull Button relPluginTest,
      @NonNull SwitchCompat stDebug, @NonNull Button teenagerReset, @NonNull TextView tvChannel,
      @NonNull TextView tvManufacturer, @NonNull TextView tvVersionName,
      @NonNull LinearLayout vgPluginTest) {
    this.rootView = rootView;
    this.QSLog = QSLog;
    this.adCodeSwitch = adCodeSwitch;
    this.autoSendMsg = autoSendMsg;
    this.autoSendMsgEdit = autoSendMsgEdit;
    this.autoSendMsgSwitch = autoSendMsgSwitch;
    this.btnCash = btnCash;
    this.btnTest = btnTest;
    this.clearChatModel = clearChatModel;
    this.curAbi = curAbi;
    this.edgeBtn = edgeBtn;
    this.edgeView = edgeView;
    this.glideSwitch = glideSwitch;
    this.hostRecycle = hostRecycle;
    this.hotAdvSwitch = hotAdvSwitch;
    this.leakCanarySwitch = leakCanarySwitch;
    this.myUid = myUid;
    this.oneKeyLoginSwitch = oneKeyLoginSwitch;
    this.quickLoginPhone1 = quickLoginPhone1;
    this.quickLoginPhone2 = quickLoginPhone2;
    this.quickLoginPhone3 = quickLoginPhone3;
    this.quickLoginPhone4 = quickLoginPhone4;
    this.reChat = reChat;
    this.registrationID = registrationID;
    this.relPluginTest = relPluginTest;
    this.stDebug = stDebug;
    this.teenagerReset = teenagerReset;
    this.tvChannel = tvChannel;
    this.tvManufacturer = tvManufacturer;
    this.tvVersionName = tvVersionName;
    this.vgPluginTest = vgPluginTest;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null, but attaching is left to the next step,
    // so root is the NestedScrollView itself.
    View root = inflater.inflate(R.layout.activity_fun_test, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunTestBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; after a break it is the one reported in the
    // exception.
    int id;
    missingId: {
      id = R.id.QSLog;
      // Example: if btnCash and reChat are both absent, the lookups run through autoSendMsgSwitch,
      // stop at btnCash, and the message names only btnCash; reChat is never searched.
      Button QSLog = ViewBindings.findChildViewById(rootView, id);
      if (QSLog == null) {
        break missingId;
      }

      id = R.id.adCodeSwitch;
      // Each step repeats the same pattern: set id, search, break on null. Adding a new required
      // view means adding one such step plus a matching constructor parameter and field.
      SwitchCompat adCodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adCodeSwitch == null) {
        break missingId;
      }

      id = R.id.autoSendMsg;
      Button autoSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (autoSendMsg == null) {
        break missingId;
      }

      id = R.id.autoSendMsgEdit;
      EditText autoSendMsgEdit = ViewBindings.findChildViewById(rootView, id);
      if (autoSendMsgEdit == null) {
        break missingId;
      }

      id = R.id.autoSendMsgSwitch;
      SwitchCompat autoSendMsgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSendMsgSwitch == null) {
        break missingId;
      }

      id = R.id.btnCash;
      Button btnCash = ViewBindings.findChildViewById(rootView, id);
      if (btnCash == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      // Resource ids with underscores, such as clear_chat_model, map to camelCase fields; renaming
      // one in the layout requires changing the R.id reference here or this line stops compiling.
      id = R.id.clear_chat_model;
      Button clearChatModel = ViewBindings.findChildViewById(rootView, id);
      if (clearChatModel == null) {
        break missingId;
      }

      id = R.id.curAbi;
      TextView curAbi = ViewBindings.findChildViewById(rootView, id);
      if (curAbi == null) {
        break missingId;
      }

      id = R.id.edgeBtn;
      TextView edgeBtn = ViewBindings.findChildViewById(rootView, id);
      if (edgeBtn == null) {
        break missingId;
      }

      id = R.id.edgeView;
      // The lookup's generic return type is inferred from this variable, so a view under edgeView
      // of another class throws ClassCastException here instead of giving null.
      EnhancedEdgeView edgeView = ViewBindings.findChildViewById(rootView, id);
      if (edgeView == null) {
        break missingId;
      }

      id = R.id.glideSwitch;
      SwitchCompat glideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (glideSwitch == null) {
        break missingId;
      }

      id = R.id.hostRecycle;
      // Only presence and type are checked; no adapter or layout manager is set on hostRecycle
      // here.
      RecyclerView hostRecycle = ViewBindings.findChildViewById(rootView, id);
      if (hostRecycle == null) {
        break missingId;
      }

      id = R.id.hotAdvSwitch;
      SwitchCompat hotAdvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hotAdvSwitch == null) {
        break missingId;
      }

      id = R.id.leakCanarySwitch;
      SwitchCompat leakCanarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (leakCanarySwitch == null) {
        break missingId;
      }

      id = R.id.myUid;
      TextView myUid = ViewBindings.findChildViewById(rootView, id);
      if (myUid == null) {
        break missingId;
      }

      id = R.id.oneKeyLoginSwitch;
      SwitchCompat oneKeyLoginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginSwitch == null) {
        break missingId;
      }

      id = R.id.quickLoginPhone1;
      EditText quickLoginPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginPhone1 == null) {
        break missingId;
      }

      id = R.id.quickLoginPhone2;
      EditText quickLoginPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginPhone2 == null) {
        break missingId;
      }

      id = R.id.quickLoginPhone3;
      EditText quickLoginPhone3 = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginPhone3 == null) {
        break missingId;
      }

      id = R.id.quickLoginPhone4;
      EditText quickLoginPhone4 = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginPhone4 == null) {
        break missingId;
      }

      id = R.id.reChat;
      Button reChat = ViewBindings.findChildViewById(rootView, id);
      if (reChat == null) {
        break missingId;
      }

      id = R.id.registrationID;
      TextView registrationID = ViewBindings.findChildViewById(rootView, id);
      if (registrationID == null) {
        break missingId;
      }

      // rel_plugin_test is a Button bound to relPluginTest, distinct from the vg_plugin_test
      // LinearLayout looked up last.
      id = R.id.rel_plugin_test;
      Button relPluginTest = ViewBindings.findChildViewById(rootView, id);
      if (relPluginTest == null) {
        break missingId;
      }

      // st_debug resolves to a SwitchCompat stored as stDebug; a plain android.widget.Switch in
      // the layout would fail the assignment's type check.
      id = R.id.st_debug;
      SwitchCompat stDebug = ViewBindings.findChildViewById(rootView, id);
      if (stDebug == null) {
        break missingId;
      }

      id = R.id.teenagerReset;
      Button teenagerReset = ViewBindings.findChildViewById(rootView, id);
      if (teenagerReset == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_manufacturer;
      TextView tvManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacturer == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.vg_plugin_test;
      // Last lookup; once it succeeds, all thirty children are non-null, which the constructor's
      // @NonNull annotations rely on.
      LinearLayout vgPluginTest = ViewBindings.findChildViewById(rootView, id);
      if (vgPluginTest == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, and the arguments must follow
      // the constructor's parameter order exactly.
      return new ActivityFunTestBinding((NestedScrollView) rootView, QSLog, adCodeSwitch,
          autoSendMsg, autoSendMsgEdit, autoSendMsgSwitch, btnCash, btnTest, clearChatModel,
          curAbi, edgeBtn, edgeView, glideSwitch, hostRecycle, hotAdvSwitch, leakCanarySwitch,
          myUid, oneKeyLoginSwitch, quickLoginPhone1, quickLoginPhone2, quickLoginPhone3,
          quickLoginPhone4, reChat, registrationID, relPluginTest, stDebug, teenagerReset, tvChannel,
          tvManufacturer, tvVersionName, vgPluginTest);
    }
    // Reached only from a break; the full resource name of id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a missing view, so
    // callers catching this failure must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
