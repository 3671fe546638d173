/*
 * Home screen that guards everything behind a login dialog and opens the check and stock screens.
 * On start it asks the shared SQLServerConnectionManager for a user: if the user ID is empty, it
 * opens the login dialog; otherwise it shows the saved server and user. The dialog's button
 * selects a server and passes that server's connection string to LoginViewModel.login. An observer
 * on the view model's LiveData stores the returned user in the manager and closes the dialog.
 * Logout clears both objects and reopens the dialog, and back must be pressed twice within a
 * second to leave.
 */
package com.synevio.csmobilecenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.ViewModelProvider;

import com.synevio.csmobilecenter.checkasset.CheckAssetActivity;
import com.synevio.csmobilecenter.checkstock.CheckStockActivity;
import com.synevio.csmobilecenter.covercheck.CoverCheckActivity;
import com.synevio.csmobilecenter.covercheckmachine.CoverCheckMachineActivity;
import com.synevio.csmobilecenter.cuttingmatcheck.CuttingMatCheckActivity;
import com.synevio.csmobilecenter.databinding.ActivityMainBinding;
import com.synevio.csmobilecenter.databinding.FragmentLoginBinding;
import com.synevio.csmobilecenter.eyeupcheck.EyeUpCheckActivity;
import com.synevio.csmobilecenter.kanbancheck.KanbanCheckActivity;
import com.synevio.csmobilecenter.loadingcheck.LoadingCheckActivity;
import com.synevio.csmobilecenter.mccollationcheck.MCCollationCheckActivity;
import com.synevio.csmobilecenter.repackmatcheck.RepackMatCheckActivity;
import com.synevio.csmobilecenter.scalecheck.ScaleCheckActivity;
import com.synevio.csmobilecenter.slitsequencecheck.SlitSequenceCheckActivity;
import com.synevio.csmobilecenter.updatestock.UpdateStockActivity;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;

    private LoginViewModel loginViewModel;
    private SQLServerConnectionManager sqlServerConnectionManager;

    /**
     * Time in milliseconds of the last back press that showed the exit hint.
     */
    private long lastBackPress;

    /**
     * Builds a new binding and dialog on every call, so each logout opens a dialog with empty
     * fields.
     */
    private void showLoginDialog(String info){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        FragmentLoginBinding layoutBinding = FragmentLoginBinding.inflate(getLayoutInflater());
        // The dialog can't be cancelled, so back or an outside tap never closes it; only a
        // successful login dismisses it.
        builder.setView(layoutBinding.getRoot()).setCancelable(false);
        final AlertDialog loginDialog = builder.create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        loginDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The observer is attached when the dialog appears and is bound to the activity's
        // lifecycle. It hides the progress bar for every result, then acts only on "OK" or "FAIL".
        loginDialog.setOnShowListener(d->loginViewModel.getLoginResult().observe( this, (result)->{
            layoutBinding.progressLogin.setVisibility(View.INVISIBLE);
            if(Objects.equals(result.result, "OK")) {
                Toast.makeText(this, "Login Success.", Toast.LENGTH_SHORT).show();
                // onCreate reads getUserID from this same manager to decide whether the dialog is
                // needed.
                sqlServerConnectionManager.setUserID(result.userID);
                sqlServerConnectionManager.setUserName(result.userName);
                binding.tvLoginInfo.setText(getString(R.string.login_info,
                        sqlServerConnectionManager.getLoginServer(), result.userID));
                loginDialog.dismiss();
            }else if(Objects.equals(result.result, "FAIL")){
                Toast.makeText(this, "Login Fail. " + result.msg, Toast.LENGTH_SHORT).show();
            }
        }));
        layoutBinding.btLogin.setOnClickListener(view -> {
            layoutBinding.progressLogin.setVisibility(View.VISIBLE);
            // Both fields are trimmed here, so leading or trailing spaces never reach the query.
            String userID = layoutBinding.etUserID.getText().toString().trim();
            String password = layoutBinding.etPassword.getText().toString().trim();
            // The server must be selected before getSqlConnStr is read, so that the connection
            // string matches the chosen spinner entry.
            sqlServerConnectionManager.selectSQLServer(layoutBinding.spServer.getSelectedItem().toString());
            loginViewModel.login(userID, password, sqlServerConnectionManager.getSqlConnStr());
        });
        loginDialog.show();
    }
    private void logout(){
        // The manager is cleared and the LiveData replaced before the dialog reopens, so the new
        // dialog does not immediately receive the old "OK" and close.
        sqlServerConnectionManager.logout();
        loginViewModel.logout();
        showLoginDialog("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher_round);
        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(this);
        // ViewModelProvider keeps one LoginViewModel across this activity's configuration changes,
        // so its LiveData outlives a rotation.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        binding.tvVersion.setText(getString(R.string.version_info, BuildConfig.VERSION_NAME));

        // An empty user ID means nobody is logged in; any other value is treated as a returning
        // user.
        if(Objects.equals(sqlServerConnectionManager.getUserID(), "")) {
            showLoginDialog("");
        }else{
            binding.tvLoginInfo.setText(getString(R.string.login_info,
                    sqlServerConnectionManager.getLoginServer(), sqlServerConnectionManager.getUserID()));
            Toast.makeText(this, "Welcome Back. " + sqlServerConnectionManager.getUserName(), Toast.LENGTH_SHORT).show();
        }
        // Each button only starts its own activity and passes no extras.
        binding.btEyeUp.setOnClickListener( view -> startActivity(new Intent(this, EyeUpCheckActivity.class)));
        binding.btMCCollationCheck.setOnClickListener(view -> startActivity(new Intent(this, MCCollationCheckActivity.class)));
        binding.btKanbanCheck.setOnClickListener(view -> startActivity(new Intent(this, KanbanCheckActivity.class)));
        binding.btLoadingCheck.setOnClickListener(view -> startActivity(new Intent(this, LoadingCheckActivity.class)));
        binding.btUpdateStockArea.setOnClickListener(view -> startActivity(new Intent(this, UpdateStockActivity.class)));
        binding.btRepackMatCheck.setOnClickListener(view -> startActivity(new Intent(this, RepackMatCheckActivity.class)));
        binding.btScaleCheck.setOnClickListener(view -> startActivity(new Intent(this, ScaleCheckActivity.class)));
        binding.btSlitSequenceCheck.setOnClickListener(view -> startActivity(new Intent(this, SlitSequenceCheckActivity.class)));
        binding.btCuttingMatCheck.setOnClickListener(view -> startActivity(new Intent(this, CuttingMatCheckActivity.class)));
        binding.btCoverCheck.setOnClickListener(view -> startActivity(new Intent(this, CoverCheckActivity.class)));
        binding.btCoverCheck2.setOnClickListener(view -> startActivity(new Intent(this, CoverCheckMachineActivity.class)));
        binding.btCheckStock.setOnClickListener(view -> startActivity(new Intent(this, CheckStockActivity.class)));
        binding.btCheckAsset.setOnClickListener(view -> startActivity(new Intent(this, CheckAssetActivity.class)));
    }
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // MenuBuilder is a restricted support-library class, which is why the lint warning is
        // suppressed. Enabling optional icons shows the item icons in the overflow menu.
        if(menu instanceof MenuBuilder){ ((MenuBuilder)menu).setOptionalIconsVisible(true); }
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            // Only logout is handled here; every other item falls through to the superclass.
            case R.id.menu_logout:
                logout();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // lastBackPress starts at 0, so the first press always shows the hint. Example: a press at
        // 5000 ms records 5000; the next at 5600 ms is 600 ms later, within the 1000 ms window, so
        // default back handling runs.
        if(System.currentTimeMillis() - lastBackPress > 1000) {
            lastBackPress = System.currentTimeMillis();
            Toast.makeText(this, "Press Again to Exit", Toast.LENGTH_SHORT).show();
        }else{
            super.onBackPressed();
        }
    }
}
