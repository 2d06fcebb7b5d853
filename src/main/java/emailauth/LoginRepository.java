package emailauth;

import kotlinx.coroutines.flow.Flow;

import uz.asaxiy.domain.login.dto.email.LoginEmailRequest;
import uz.asaxiy.domain.login.dto.email.RegisterEmailRequest;
import uz.asaxiy.domain.login.dto.email.RequestEmailRequest;

/**
 * Email account operations. Each method returns an untyped Flow, so callers must know what element
 * type to cast to.
 */
public interface LoginRepository {
    Flow checkEmail(String email);

    Flow requestEmailCode(RequestEmailRequest request);

    Flow verifyEmail(String email, String code);

    Flow loginWithEmail(LoginEmailRequest request);

    Flow registerWithEmail(RegisterEmailRequest request);

    Flow resetPassword(String email, String code);

    Flow deleteEmail(String email);

    Flow resendEmailCode(RequestEmailRequest request);
}
