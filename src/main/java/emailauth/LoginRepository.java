package emailauth;

import kotlinx.coroutines.flow.Flow;

import uz.asaxiy.domain.login.dto.check.CheckPhoneResponse;
import uz.asaxiy.domain.login.dto.email.LoginEmailRequest;
import uz.asaxiy.domain.login.dto.email.RegisterEmailRequest;
import uz.asaxiy.domain.login.dto.email.RequestEmailRequest;
import uz.asaxiy.domain.login.dto.google.LoginGoogleResponse;
import uz.asaxiy.utill.BaseResult;
import uz.asaxiy.utill.WrappedResponse;

/**
 * Phone, Google and email account operations. Each method returns a flow of one BaseResult: the
 * data on success, the server's error answer (or its message) on failure.
 */
public interface LoginRepository {
    /** Success carries the check's status: 0 failed, 1 code sent, 2 the number must register. */
    Flow<BaseResult<Integer, WrappedResponse<CheckPhoneResponse>>> checkPhone(String phone);

    /** Success carries the access token, which is also stored. */
    Flow<BaseResult<String, WrappedResponse<LoginGoogleResponse>>> loginGoogle(String idToken);

    /** Success carries the access token, which is also stored. */
    Flow<BaseResult<String, String>> verifyLogin(String phone, String verification);

    Flow<BaseResult<Integer, String>> register(String phone, String fullName);

    Flow<BaseResult<Integer, String>> requestEmail(RequestEmailRequest request);

    /** Success carries the access token, which is also stored. */
    Flow<BaseResult<String, String>> loginEmail(LoginEmailRequest request);

    Flow<BaseResult<Integer, String>> registerEmail(RegisterEmailRequest request);

    Flow<BaseResult<Integer, String>> resetPassword(RequestEmailRequest request);

    Flow<BaseResult<Integer, String>> sendOtp(String login);
}
