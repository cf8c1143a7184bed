/*
 * Lets the signed-in user edit a nickname, owner ID and avatar, starting from the UserInfo cached
 * in MMKV. A chosen picture is uploaded through UploadViewModel, and the returned URL becomes the
 * avatar. The two text watchers keep nickname and ownerId current and gate the Save button. Save
 * sends the fields through UserViewModel.createUser, and only a successful result writes them back
 * into the cached UserInfo, sets RESULT_OK and leaves.
 */
package com.dranono.mars.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.Upload;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.ui.common.AbsChoosePicActivity;
import com.dranono.mars.ui.common.SelectPictureDialog;
import com.dranono.mars.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;

import app.media.ActivityHelper;
import app.media.ActivityStack;
import app.media.ClickThrottle;
import app.network.Resource;
import app.viewmodel2.UploadViewModel;
import app.viewmodel2.UserViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserProfileActivity extends AbsChoosePicActivity implements View.OnClickListener {

  private AppCompatImageView backIcon;

  private AppCompatTextView titleView;

  private CircleImageView avatarView;

  /**
   * The avatar URL on screen; it starts as the cached one and is replaced after each successful
   * upload.
   */
  private String avatarUrl;

  private AppCompatEditText nicknameEdit;

  private AppCompatImageView clearNicknameIcon;

  private AppCompatEditText ownerIdEdit;

  private AppCompatButton saveButton;

  /**
   * nickname and ownerId hold the trimmed text of the edit fields; loadUserInfo turns missing
   * values into "" so their lengths can be checked.
   */
  private String nickname;

  private String ownerId;

  private UploadViewModel uploadViewModel;

  private UserInfo userInfo;

  private UserViewModel profileViewModel;

  private String username;

  private void initViews() {
    backIcon = findViewById(R.id.backIV);
    titleView = findViewById(R.id.titleTV);

    avatarView = findViewById(R.id.avatarIV);
    AppCompatTextView nicknameLabel = findViewById(R.id.nicknameLabel);
    nicknameEdit = findViewById(R.id.nicknameET);
    clearNicknameIcon = findViewById(R.id.clearNicknameIV);

    AppCompatTextView ownerIdLabel = findViewById(R.id.ownerIDLabel);
    ownerIdEdit = findViewById(R.id.ownerIDET);
    AppCompatTextView promptText = findViewById(R.id.promptTV);
    saveButton = findViewById(R.id.saveBtn);
  }

  private void updateSaveButton() {
    // Save is on when the nickname has at least two characters and the owner ID is either empty or
    // at least four; e.g. nickname "Al" with owner ID "abc" leaves it off, while "abcd" turns it
    // on.
    if (nickname.length() > 1 && ownerId.length() == 0) {
      enableButton(saveButton);
    } else if (nickname.length() > 1 && ownerId.length() > 3) {
      enableButton(saveButton);
    } else {
      disableButton(saveButton);
    }
  }

  private void loadUserInfo() {
    userInfo =
        MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class);
    if (null == userInfo) {
      // Without a cached user the activity is finished and the fields stay unset.
      ActivityStack.getInstance().finish(this);
      return;
    }
    username = userInfo.getUsername();

    nickname = userInfo.getNickname();
    if (nickname == null) {
      nickname = "";
    } else {
      nicknameEdit.setText(nickname);
    }

    ownerId = userInfo.getOwnerId();
    if (ownerId == null) {
      ownerId = "";
    } else {
      ownerIdEdit.setText(ownerId);
      // An owner ID that is already set is shown read-only, so it can only be supplied once.
      ownerIdEdit.setEnabled(false);
    }

    avatarUrl = userInfo.getAvatarUrl();
    Glide.with(this)
        .load(avatarUrl)
        .error(R.mipmap.ic_avatar_no_login)
        .into(avatarView);
  }

  private void observeViewModels() {
    uploadViewModel = new ViewModelProvider(this).get(UploadViewModel.class);
    uploadViewModel.getUpload().observe(this, resource -> onUploadResult(resource));
    profileViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    profileViewModel.getCreateResult().observe(this, resource -> onSaveResult(resource));
  }

  private void onUploadResult(Resource<Upload> resource) {
    switch (resource.status) {
      case SUCCESS:
        String uploadedUrl = resource.data.getPicUrl();
        onPicPermissionGranted();
        // The uploaded URL is compared before avatarUrl is overwritten below, so Save turns on
        // only when the picture actually changed, and then only for valid fields.
        if (avatarUrl == null || !avatarUrl.equals(uploadedUrl)) {
          updateSaveButton();
        }
        avatarUrl = uploadedUrl;
        Glide.with(this)
            .load(avatarUrl)
            .error(R.mipmap.ic_avatar_no_login)
            .into(avatarView);
        break;
      case FAILED:
        Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
        break;
      default:
        break;
    }
  }

  private void onSaveResult(Resource resource) {
    switch (resource.status) {
      case SUCCESS:
        // The cached UserInfo changes only after the server accepts the save, and the owner ID is
        // copied in only when none was stored, which is the only case where onClick sends one.
        if (TextUtils.isEmpty(userInfo.getOwnerId()) && !TextUtils.isEmpty(ownerId)) {
          //update ownerId
          userInfo.setOwnerId(ownerId);
        }
        userInfo.setNickname(nickname);
        userInfo.setAvatarUrl(avatarUrl);
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.removeValueForKey("user_info");
        mmkv.encode("user_info", userInfo);
        Toast.makeText(this, R.string.set_success_profile, Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        onBackPressed();
        break;
      case FAILED:
        Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
        break;
      default:
        break;
    }
  }

  private void onNicknameFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      // The clear icon shows only while the nickname field has focus and holds text.
      clearNicknameIcon.setVisibility(nickname.length() > 0 ? View.VISIBLE : View.GONE);
    } else {
      clearNicknameIcon.setVisibility(View.GONE);
    }
  }

  private void setListeners() {
    backIcon.setOnClickListener(this);
    avatarView.setOnClickListener(this);
    clearNicknameIcon.setOnClickListener(this);
    saveButton.setOnClickListener(this);

    nicknameEdit.setOnFocusChangeListener((v, hasFocus) -> onNicknameFocusChange(v, hasFocus));
    nicknameEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        nickname = s.toString().trim();
        clearNicknameIcon.setVisibility(nickname.length() > 0 ? View.VISIBLE : View.GONE);
        updateSaveButton();
      }
    });

    ownerIdEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each character is tested against the pattern; the first match is removed everywhere in
        // the text and the cursor moves to the end. setText re-enters this watcher, so a second
        // matching character is dropped in that nested call.
        String editStr = s.toString();
        char[] chars = editStr.toCharArray();
        for (char c : chars) {
          String character = String.valueOf(c);
          Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
          Matcher m = p.matcher(character);
          if (m.matches()) {
            ownerIdEdit.setText(ownerIdEdit.getText().toString().replace(character, ""));
            ownerIdEdit.setSelection(ownerIdEdit.getText().toString().length());
            break;
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The field, not s: after onTextChanged's setText, s still holds the dropped character.
        ownerId = ownerIdEdit.getText().toString().trim();
        updateSaveButton();
      }
    });
  }

  @Override
  protected void onPicChosen(String picPath) {
    // A null or empty path uploads nothing.
    if (!TextUtils.isEmpty(picPath)) {
      uploadViewModel.uploadFile(picPath);
    }
  }

  @Override public void onClick(View v) {
    // A click that ClickThrottle refuses does nothing at all.
    if (!ClickThrottle.isClickAllowed()) {
      return;
    }
    if (v.getId() == R.id.backIV) {
      onBackPressed();
    } else if (v.getId() == R.id.avatarIV) {
      if (!hasPicPermissions()) {
        return;
      }
      SelectPictureDialog selectPictureDialog = new SelectPictureDialog();
      selectPictureDialog.show(getSupportFragmentManager(), "selectPic");
    } else if (v.getId() == R.id.clearNicknameIV) {
      nicknameEdit.setText("");
    } else if (v.getId() == R.id.saveBtn) {
      // Clearing focus hides the clear-nickname icon through the focus listener before the request
      // goes out.
      nicknameEdit.clearFocus();
      // With no owner ID stored, the typed one (possibly empty) is sent with the nickname and
      // avatar. Otherwise nothing is sent when neither nickname nor avatar changed, and any change
      // is sent with a null owner ID.
      if (TextUtils.isEmpty(userInfo.getOwnerId())) {
        // 设置ownerId和Nickname
        profileViewModel.createUser(username, nickname, ownerId, avatarUrl);
      } else if (nickname.equals(userInfo.getNickname()) && TextUtils.equals(avatarUrl, userInfo.getAvatarUrl())) {
        onBackPressed();
      } else {
        // 修改Nickname;修改头像
        profileViewModel.createUser(username, nickname, null, avatarUrl);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityHelper.setLightStatusBar(this);
    setContentView(R.layout.user_profile_activity);
    // Views must be found before loadUserInfo fills them, and setListeners comes after it so the
    // initial setText calls do not run the text watchers or updateSaveButton.
    initViews();
    loadUserInfo();
    setListeners();
    observeViewModels();
    titleView.setText(R.string.personal_profile);
  }

}
