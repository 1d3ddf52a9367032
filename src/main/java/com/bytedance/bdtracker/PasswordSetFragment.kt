/*
 * Shows a payment-password setup form whose verification-code button is driven by a countdown. The
 * button's handler asks the API to send an SMS code. Once the callback fires, a 60-second
 * CountDownTimer posts (state, label) pairs to the view model's LiveData, and the observer in
 * onViewCreated applies them to tvYZM's text, clickability and color. Submitting requires that a
 * timer exists and that every field passes its check; only then is the flag saved and the activity
 * finished.
 */
package com.bytedance.bdtracker

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valrinix.iplay.box.BaseApplication
import com.valrinix.iplay.box.R

class PasswordSetFragment : BaseFragment() {
  lateinit var binding: OrderDetailBinding
  var viewModel: StatusViewModel? = null
  var countDownTimer: CountDownTimer? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audit_pwd_set, container, false)
    binding.handler = PasswordFormValidator()
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    try {
      countDownTimer?.cancel()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(
      BaseApplication.application
    ).create(
      StatusViewModel::class.java
    )


    // State 1 is the running countdown and disables the button; states 0 and 2 re-enable it with
    // the same color, and 2 is posted when the timer finishes.
    viewModel!!.resultLiveData.observe(this, Observer {
      binding.tvYZM.text = it.second
      when (it.first) {
        0 -> {
          binding.tvYZM.isClickable = true
          binding.tvYZM.setTextColor(resources.getColor(R.color.c19C188))
        }

        1 -> {
          binding.tvYZM.isClickable = false
          binding.tvYZM.setTextColor(resources.getColor(R.color.c7E85A6))
        }

        2 -> {
          binding.tvYZM.isClickable = true
          binding.tvYZM.setTextColor(resources.getColor(R.color.c19C188))
        }
      }
    })
    binding.btnClose.setOnClickListener {
      startIbxActivity(13)
      activity?.finish()
    }
  }

  inner class PasswordFormValidator {
    fun requestVerificationCode() {
      val etPhoneNo =
        findCachedView<EditText>(R.id.etPhoneNo)!!

      val api: ApiService.Companion = ApiService.Companion
      api.sendSmsCode(etPhoneNo.text.toString(), object : ResultCallback {
        override fun onResult(success: Boolean) {
          // A second request's timer replaces the first, which must not keep counting.
          countDownTimer?.cancel()
          // Ticks every 1000 ms for 60000 ms; a tick with 59400 ms left posts the label "59s",
          // because integer division drops the remainder.
          countDownTimer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
              viewModel?.resultLiveData?.postValue(
                Pair<Int, String>(
                  1, (millisUntilFinished / 1000).toInt().toString() + "s"
                )
              )
            }

            override fun onFinish() {
              viewModel?.resultLiveData?.postValue(Pair<Int, String>(2, "重新获取"))
            }
          }
          countDownTimer!!.start()
        }
      })

    }

    fun submitPassword() {
      if (validateInputs()) {
        ToastUtils.show("设置支付密码成功")
        SpUtils.putBoolean("SP_KEY_PWD_SET", true)
        activity?.finish()
      }

    }

    fun validateInputs(): Boolean {
      // A null timer means no code-request callback has completed yet, so submission is refused
      // before any field is checked.
      if (countDownTimer == null) {
        ToastUtils.show("请先获取验证码")
        return false
      }
      // The && chain stops at the first failing field, so only one toast is shown; the equality
      // check runs only after all four length checks pass.
      return with(binding) {
        validateField(etPhoneNo, "请输入手机号", 11, "请输入正确的手机号") &&
          validateField(etYZM, "请输入验证码", 6, "请输入正确的验证码") &&
          validateField(etGamePwd, "请输入支付密码", 6, "请输入正确的支付密码") &&
          validateField(etPwdConfirm, "请再次输入支付密码", 6, "请输入正确的确认密码") &&
          if (etGamePwd.text.toString() != etPwdConfirm.text.toString()) {
            ToastUtils.show("密码不一致")
            false
          } else true
      }


    }

    fun validateField(
      et: EditText,
      emptyTextNotice: String,
      minLength: Int,
      errorTextNotice: String,
    ): Boolean {
      // Emptiness is tested on the raw text but length on the trimmed text, so "   " passes the
      // first branch and fails the second; with minLength 11, "12345" shows the error notice.
      return et.text.toString().apply {
        when {
          isEmpty() -> {
            ToastUtils.show(emptyTextNotice)
            return false
          }

          trim().length < minLength -> {
            ToastUtils.show(errorTextNotice)
            return false
          }
        }
      }.run { true }
    }

  }

  private val cachedViews = HashMap<Int, View>()

  override fun onDestroyView() {
    super.onDestroyView()
    clearCachedViews()
  }

  /**
   * 清理所有缓存的View
   */
  override fun clearCachedViews() {
    cachedViews.clear()
  }

  /**
   * 泛型方法：根据ID获取View，自动进行类型转换
   */
  @Suppress("UNCHECKED_CAST")
  fun <T : View> findCachedView(id: Int): T? {
    // A missing view returns null from the whole method before getOrPut stores anything, so later
    // calls look it up again; a found view stays cached until onDestroyView clears the map.
    return cachedViews.getOrPut(id) {
      view?.findViewById<View>(id) ?: return null
    } as? T
  }
}
