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
 * Phone, Google and email account operations. Each typed method returns a flow of one BaseResult:
 * the data on success, the server's error answer (or its message) on failure. The untyped ones
 * return an untyped Flow, so callers must know what element type to cast to.
 */
public interface LoginRepository {
    Flow checkEmail(String email);

    Flow verifyEmail(String email, String code);

    Flow resetPassword(String email, String code);

    Flow deleteEmail(String email);

    Flow resendEmailCode(RequestEmailRequest request);

    /** Success carries the check's status: 0 failed, 1 code sent, 2 the number must register. */
    Flow<BaseResult<Integer, WrappedResponse<CheckPhoneResponse>>> checkPhone(String phone);

    /** Success carries the access token, which is also stored. */
    Flow<BaseResult<String, WrappedResponse<LoginGoogleResponse>>> loginGoogle(String idToken);

    /** The same Google login, under the name the login sheet calls. */
    default Flow<BaseResult<String, WrappedResponse<LoginGoogleResponse>>> loginWithGoogle(String idToken) {
        return loginGoogle(idToken);
    }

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
