/*
 * Wraps an inflated password layout: the PasswordEditText inside it and an eye image. Each click
 * on the eye toggles showPassword, swaps the icon and tells the edit text to mask or reveal its
 * current text. The view model is handed straight to the binding, which passes it on to the
 * layout.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.databinding.PasswordFeildComponentBinding;
import com.alnero.meater_app.viewmodel.RegisterAccountViewModel;

/**
 * A password field bound to a RegisterAccountViewModel, with a tick while the password is valid
 * and an eye icon that shows or hides the characters.
 */
public class PasswordFieldComponent extends FrameLayout {

    private final PasswordFeildComponentBinding binding;
    private boolean showPassword;

    public PasswordFieldComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PasswordFeildComponentBinding.inflate(LayoutInflater.from(context), this, true);
        // Starts on the hidden icon to match showPassword's default of false.
        binding.showPasswordImage.setImageResource(R.drawable.ic_password_hidden);
        binding.showPasswordImage.setOnClickListener(v -> {
            showPassword = !showPassword;
            binding.showPasswordImage.setImageResource(showPassword ? R.drawable.ic_password_visible : R.drawable.ic_password_hidden);
            // The current text is passed back, so the edit text keeps what the user typed while
            // its masking changes.
            binding.passwordEditText.setShowPassword(showPassword, binding.passwordEditText.getText().toString());
        });
    }

    public void setRegisterAccountViewModel(RegisterAccountViewModel viewModel) {
        binding.setRegisterAccountViewModel(viewModel);
    }

    public PasswordEditText getPasswordEditText() {
        return binding.passwordEditText;
    }
}
