/*
 * Turns profile, card, address, coupon, news, Plus and information requests on ProfileApi into
 * cold flows that each make one request per collection and emit one BaseResult. Every method reads
 * the token or language from shared preferences when collected, calls the API, and passes the
 * Retrofit Response to the file-level done(), which picks the success or failure branch. Success
 * bodies usually go through result(), which turns an envelope into Success or Error. Two methods
 * also change local state: me() caches the user as JSON under "me", and plusUnsubscribe() empties
 * the basket table. imagePart() builds the optional multipart file for profile and photo uploads.
 */
package uz.asaxiy.data.profile.repository

import androidx.core.content.edit
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import app.api.ProfileApi
import app.basket.dao.BasketDao
import app.compare.ProductCompareRequest
import uz.asaxiy.domain.login.dto.check.CheckPhoneRequest
import uz.asaxiy.domain.login.dto.email.LoginEmailRequest
import uz.asaxiy.domain.login.dto.verify.VerifyLoginRequest
import uz.asaxiy.domain.compare.model.ProductCategory
import uz.asaxiy.domain.profile.dto.about.AboutUs
import uz.asaxiy.domain.profile.dto.about.Manager
import uz.asaxiy.domain.profile.dto.address.CreateAddressRequest
import uz.asaxiy.domain.profile.dto.coupon.CouponActiveRequest
import uz.asaxiy.domain.profile.dto.coupon.CouponResponse
import uz.asaxiy.domain.profile.dto.el_yurt.StudentStatus
import uz.asaxiy.domain.profile.dto.el_yurt.TrustInformation
import uz.asaxiy.domain.profile.dto.faq.Faq
import uz.asaxiy.domain.profile.dto.force_update.ForceUpdate
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.domain.profile.dto.me.OrderProcessing
import uz.asaxiy.domain.profile.dto.me.UserPassport
import uz.asaxiy.domain.profile.dto.my_cards.AddCardRequest
import uz.asaxiy.domain.profile.dto.my_cards.AddCardResponse
import uz.asaxiy.domain.profile.dto.my_cards.BindCardRequest
import uz.asaxiy.domain.profile.dto.my_cards.BindCardResponse
import uz.asaxiy.domain.profile.dto.my_cards.CardItem
import uz.asaxiy.domain.profile.dto.my_id.MyIdVerify
import uz.asaxiy.domain.profile.dto.my_reivews.ReviewDeleteResponse
import uz.asaxiy.domain.profile.dto.news.News
import uz.asaxiy.domain.profile.dto.news.NewsAddCommentReq
import uz.asaxiy.domain.profile.dto.payment.FillBalanceRequest
import uz.asaxiy.domain.profile.dto.payment.MerchantPaymentStatus
import uz.asaxiy.domain.profile.dto.plus.PlusActivateRequest
import uz.asaxiy.domain.profile.dto.plus.PlusFeatures
import uz.asaxiy.domain.profile.dto.plus.PlusInfoModel
import uz.asaxiy.domain.profile.dto.plus.PlusPriceModel
import repository.ProfileRepository
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.me.CachedMe
import uz.asaxiy.utill.sharedPreferences

/**
 * Wraps ProfileApi calls as single-value flows: done() hands a successful answer to onSuccess and
 * the server's message to onFailure, which emits it as BaseResult.Error. Some flows lack
 * flowOn(Dispatchers.IO) and so run on the collector's dispatcher.
 */
class ProfileRepositoryImp(
    private val profileApi: ProfileApi,
    private val basketDao: BasketDao,
) : ProfileRepository {

    // The stored token and language are read on every call, so a new sign-in is picked up at once.
    private val token get() = sharedPreferences.getString("token", "")!!
    /**
     * With nothing stored, requests go out with "uz" as the language and an empty string as the
     * token. The empty token is still sent as it is, so the server decides how to answer.
     */
    private val language get() = sharedPreferences.getString("language", "uz")!!

    /**
     * The card comes from the envelope's data through result(). A successful answer whose data is
     * null still becomes an Error that carries the envelope's message.
     */
    override fun addCard(request: AddCardRequest): Flow<BaseResult<AddCardResponse, String>> = flow {
        profileApi.addCard(token, request).done(
            onSuccess = {
                emit(it.result())
            },
            onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Same path as addCard. The bind response is taken from the envelope's data, and null data
     * becomes an Error.
     */
    override fun bindCard(request: BindCardRequest): Flow<BaseResult<BindCardResponse, String>> =
        flow {
            profileApi.bindCard(token, request).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Success carries the updated profile the server returns for the verified new number.
     */
    override fun verifyLogin(request: VerifyLoginRequest): Flow<BaseResult<Me, String>> =
        flow {
            // Uses the same token as every other call, so it only makes sense for a signed-in user
            // who is changing the number.
            profileApi.verifyPhoneChange(token, request).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Success carries the envelope's status code, not its data. A body with status 1 and no data
     * emits Success(1), so the caller must read the code itself.
     */
    override fun checkPhone(request: CheckPhoneRequest): Flow<BaseResult<Int, String>> =
        flow {
            profileApi.changePhoneNumber(token, request).done(
                onSuccess = {
                    emit(BaseResult.Success(it.status))
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }.flowOn(Dispatchers.IO)

    override fun changePassword(request: LoginEmailRequest): Flow<BaseResult<Int, String>> =
        flow {
            // The language goes between the token and the request, so the server can localize its
            // reply. The status code is emitted as in checkPhone.
            profileApi.changePassword(token, language, request).done(
                onSuccess = {
                    emit(BaseResult.Success(it.status))
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }.flowOn(Dispatchers.IO)


    /**
     * This flow only emits a result; it does not touch local storage or the basket.
     */
    override fun deleteAccount(): Flow<BaseResult<Int, String>> = flow {
        // Only the stored token tells the server which account to delete. On success the body's
        // status code is passed on.
        profileApi.deleteProfile(token).done(
            onSuccess = {
                emit(BaseResult.Success(it.status))
            },
            onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun deleteCard(id: Int): Flow<BaseResult<Int, String>> =
        flow {
            // The card id is forwarded unchanged. A zero or unknown id is left for the server to
            // reject through the failure branch.
            profileApi.deleteCard(token, id).done(
                onSuccess = {
                    emit(BaseResult.Success(it.status))
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Unlike deleteCard, this flow has no flowOn. The request runs in the collector's context, so
     * collecting on the main thread relies on Retrofit's suspend call not blocking.
     */
    override fun deleteReview(id: Int): Flow<BaseResult<ReviewDeleteResponse, String>> =
        flow {
            profileApi.deleteReview(token, id).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }

    override fun getElYurtIshonchi(information: TrustInformation): Flow<BaseResult<String, String>> =
        flow {
            // Argument order here is language, then token, then body, which differs from most
            // calls in this class. Success emits the envelope's string data.
            profileApi.setTrustInformation(language, token, information).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }.flowOn(Dispatchers.IO)

    override fun getMerchantPaymentStatus(): Flow<BaseResult<MerchantPaymentStatus, String>> = flow {
        // Needs only the token. Missing data in a 2xx envelope is turned into an Error by
        // result().
        profileApi.getMerchantPaymentStatus(token).done(
            onSuccess = {
                emit(it.result())
            }, onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun getCompareProducts(request: ProductCompareRequest): Flow<BaseResult<List<ProductCategory>, String>> =
        flow {
            // The request goes before the token in this API call. There is no flowOn, so the
            // collector's dispatcher is used.
            profileApi.compareProducts(request, token).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }

    override fun getElYurtIshonchiText(): Flow<BaseResult<Faq, String>> =
        flow {
            // Sends only the language and no token, so the text can load before sign-in. The
            // single Faq comes from the envelope's data.
            profileApi.getTrustInfo(language).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }.flowOn(Dispatchers.IO)

    override fun faq(): Flow<BaseResult<List<Faq>, String>> =
        flow {
            // Also sends no token. The list result depends on which result() overload the API's
            // return type selects.
            profileApi.getSiteInformation(language).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }.flowOn(Dispatchers.IO)

    // Sends the device token only when a user token is stored.
    override suspend fun updateDeviceToken(token: String) {
        // The parameter named token hides the class's token property. The stored user token is
        // therefore read straight from preferences here, and the bare name token below means the
        // device token.
        if (sharedPreferences.getString("token", "")!!.length > 0) {
            profileApi.updateFirebaseToken(sharedPreferences.getString("token", "")!!, token)
        }
    }

    /**
     * The cache is written before emit, so a collector that reads "me" after Success already sees
     * the new user. When data is null nothing is cached, and result() emits an Error.
     */
    override fun me(): Flow<BaseResult<Me, String>> = flow {
        profileApi.getMe(language, token).done(
            onSuccess = {
                // The user is kept for the screens that read the cached user, whichever screen loaded it
                it.data?.let { me -> sharedPreferences.edit { putString("me", Gson().toJson(me.toCached())) } }
                emit(it.result())
            },
            onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun studentStatus(): Flow<BaseResult<StudentStatus, String>> =
        flow {
            // Language comes before the token, the same order as getMe and verifyMyId.
            profileApi.getStudentStatus(language, token).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }.flowOn(Dispatchers.IO)

    override fun getMyCards(): Flow<BaseResult<List<CardItem>, String>> = flow {
        // isNullOrEmpty covers both a missing and an empty token, so a signed-out user gets an
        // Error with no network request.
        if (sharedPreferences.getString("token", "").isNullOrEmpty()) {
            emit(BaseResult.Error("Token is empty"))
            // Returning from the flow builder ends collection after this one Error, so the request
            // below never runs.
            return@flow
        }
        // Token then language, the reverse of getMe. Changing ProfileApi parameter order must keep
        // each call site in step.
        profileApi.getMyCards(token, language).done(
            onSuccess = {
                emit(it.result())
            },
            onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * There is no flowOn. The request runs on the collector's dispatcher.
     */
    override fun myCoupons(): Flow<BaseResult<CouponResponse, String>> = flow {
        // Success needs non-null data. Otherwise result() emits an Error with the envelope's
        // message, or an empty string when it has none.
        profileApi.getCoupons(token).done(
            onSuccess = {
                emit(it.result())
            },
            onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }

    override fun verify(myIdVerify: MyIdVerify): Flow<BaseResult<Int, String>> =
        flow {
            // Success carries only the status code, not a profile. Callers wanting fresh
            // verification flags must collect me() afterwards.
            profileApi.verifyMyId(language, token, myIdVerify).done(
                onSuccess = {
                    emit(BaseResult.Success(it.status))
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }.flowOn(Dispatchers.IO)

    override fun recheckSession(passport: UserPassport): Flow<BaseResult<String, String>> =
        flow {
            // Success emits the envelope's string data. There is no flowOn here.
            profileApi.recheckVerifiedSession(token, passport).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }

    /**
     * The name is sent as given; empty strings are not filtered here. A null path sends no
     * picture. profile/update takes no e-mail part, so the e-mail is not sent.
     */
    override fun updateProfile(
        email: String, fullName: String, avatarPath: String?
    ): Flow<BaseResult<Me, String>> = flow {
        profileApi.updateProfile(token, imagePart(avatarPath), fullName.toRequestBody("text/plain".toMediaTypeOrNull())).done(
            onSuccess = {
                emit(it.result())
            },
            onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The file at path is sent as the photo part and field names what it is for; both are
     * forwarded unchanged.
     */
    /** The drawn signature goes up as the photo of the "signature" field. */
    override fun uploadSignature(signature: String) = uploadPhoto(signature, "signature")

    override fun uploadPhoto(
        path: String?, field: String
    ): Flow<BaseResult<Me, String>> = flow {
        // For example, uploadSignature("/x/sig.png") sends a "file" part named sig.png and a
        // text/plain part holding "signature". A null path sends only the field part.
        profileApi.uploadPhoto(token, imagePart(path), field.toRequestBody("text/plain".toMediaTypeOrNull())).done(
            onSuccess = {
                emit(it.result())
            },
            onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * There is no flowOn here.
     */
    override fun getPlusInformation(): Flow<BaseResult<PlusInfoModel, String>> = flow {
        // No flowOn and no language; the Plus info object comes from the envelope's data.
        profileApi.getPlusInfo(token).done(
            onSuccess = {
                emit(it.result())
            },
            onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }

    override fun plusActivate(couponCode: PlusActivateRequest): Flow<BaseResult<Boolean, String>> =
        flow {
            // The PlusActivateRequest goes unchanged to activatePlus. Success is the Boolean in
            // data, and null data becomes an Error.
            profileApi.activatePlus(token, couponCode).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }

    override fun plusPriceList(): Flow<BaseResult<List<PlusPriceModel>, String>> = flow {
        // Token only. The price list result follows whichever result() overload matches the API
        // type.
        profileApi.getPlusPrices(token).done(
            onSuccess = {
                emit(it.result())
            },
            onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }


    override fun plusUnsubscribe(): Flow<BaseResult<Boolean, String>> = flow {
        // The basket table is cleared only on a successful answer and before Success is emitted,
        // so the collector never sees Success with the old basket. A failure leaves the basket as
        // it was.
        profileApi.cancelPlus(token).done(
            onSuccess = {
                basketDao.deleteAll()
                emit(it.result())
            },
            onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }

    override fun logOut(): Flow<BaseResult<Int, String>> = flow {
        // Only the server session is ended here. This method does not remove the stored token or
        // the cached "me" entry.
        profileApi.logout(token).done(
            onSuccess = {
                emit(BaseResult.Success(it.status))
            },
            onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun getTopManagers(): Flow<BaseResult<List<Manager>, String>> = flow {
        // Sends language only, so it works with no signed-in user.
        profileApi.getTopManagers(language).done(
            onSuccess = {
                emit(it.result())
            },
            onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }

    override fun checkForceUpdate(version: String): Flow<BaseResult<ForceUpdate, String>> =
        flow {
            // The version string is passed unchanged and no token is sent. The server's
            // ForceUpdate decides whether an update is forced.
            profileApi.checkForceUpdate(version).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }.flowOn(Dispatchers.IO)

    override fun getOrderProcessing(): Flow<BaseResult<OrderProcessing, String>> = flow {
        // Token only, with no flowOn. The processing orders come from the envelope's data.
        profileApi.getProcessingOrders(token).done(
            onSuccess = {
                emit(it.result())
            },
            onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }

    /**
     * Success carries the server's yes or no rather than the created address. The same result type
     * is used by edit and delete.
     */
    override fun addAddress(request: CreateAddressRequest?): Flow<BaseResult<Boolean, String>> =
        flow {
            // A null request is passed to Retrofit as it is. Success is the server's Boolean.
            profileApi.createAddress(token, request).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }

    override fun editAddress(request: CreateAddressRequest, id: Int): Flow<BaseResult<Boolean, String>> =
        flow {
            // The request body goes before the address id. Both are forwarded unchanged.
            profileApi.editAddress(token, request, id).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }

    /**
     * Returns the server's yes or no on success, the same type as add and edit. There is no
     * flowOn here.
     */
    override fun deleteAddress(id: Int): Flow<BaseResult<Boolean, String>> =
        flow {
            profileApi.deleteAddress(token, id).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }

    override fun getSingleNews(id: Int): Flow<BaseResult<News, String>> =
        flow {
            // Language and news id only, with no token, so a single news item loads without
            // sign-in.
            profileApi.getNews(language, id).done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }

    override fun addComment(
        newsId: Int,
        req: NewsAddCommentReq,
    ): Flow<BaseResult<Int, String>> =
        flow {
            // The comment is attached to newsId on the server side. Success carries only the
            // status code, not the new comment.
            profileApi.addNewsComment(token, newsId, req).done(
                onSuccess = {
                    emit(BaseResult.Success(it.status))
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }

    override fun couponActivate(request: CouponActiveRequest): Flow<BaseResult<Int, String>> =
        flow {
            // Emits the status code. A rejected coupon arrives as an Error with the server's
            // message.
            profileApi.activateCoupon(token, request).done(
                onSuccess = {
                    emit(BaseResult.Success(it.status))
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }

    override fun aboutUs(): Flow<BaseResult<AboutUs, String>> =
        flow {
            // Sends neither token nor language, so the answer is the same for every user.
            profileApi.getAboutUs().done(
                onSuccess = {
                    emit(it.result())
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }

    /**
     * Runs on Dispatchers.IO. Success carries the payment page's address.
     */
    override fun fillBalance(request: FillBalanceRequest): Flow<BaseResult<String, String>> =
        flow {
            // A 2xx answer can still emit an Error. With data present it emits Success(payUrl);
            // with data null it emits Error with the envelope's message, or an empty string.
            profileApi.makePayment(language, token, request).done(
                onSuccess = {
                    emit(it.data?.let { url -> BaseResult.Success(url.payUrl) } ?: BaseResult.Error(it.message.orEmpty()))
                },
                onFailure = {
                    emit(BaseResult.Error(it))
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * There is no flowOn here. The feature list is emitted on success.
     */
    override fun getPlusFeatures(): Flow<BaseResult<List<PlusFeatures>, String>> = flow {
        // Token then language. The feature list follows whichever result() overload matches the
        // API's return type.
        profileApi.getPlusFeatures(token, language).done(
            onSuccess = {
                emit(it.result())
            }, onFailure = {
                emit(BaseResult.Error(it))
            }
        )
    }
}

/**
 * Hands the body of a successful answer to onSuccess; any other answer hands onFailure the
 * server's message from the error body, or the HTTP status text when there is none.
 */
private inline fun <B> Response<B>.done(onSuccess: (B) -> Unit, onFailure: (String) -> Unit) {
    // body() is read once and reused, so the null check and the value handed to onSuccess are the
    // same object.
    val body = body()
    // A 2xx answer with a null body, such as 204, goes to onFailure with the status text. Because
    // done is inline, these lambdas may call the suspending emit even though their types are not
    // suspend.
    if (isSuccessful && body != null) onSuccess(body)
    else onFailure(
        errorBody()?.charStream()?.let { runCatching { Gson().fromJson(it, WrappedResponse::class.java) }.getOrNull() }?.message ?: message()
    )
}

// Data with no value in a successful envelope counts as a failure carrying the envelope's message
private fun <T> WrappedResponse<T>.result(): BaseResult<T, String> =
    data?.let { BaseResult.Success(it) } ?: BaseResult.Error(message.orEmpty())

// A list envelope with no list is an empty list, not a failure
private fun <T> WrappedListResponse<T>.result(): BaseResult<List<T>, String> = BaseResult.Success(data ?: emptyList())

/** The user as the other screens read it back from the preferences. */
private fun Me.toCached() = CachedMe(
    account, avatar, balance, ball, email, fullName, graduatedAt, id, isStudent, phone ?: "", murobahaId,
    hasSignature, installment?.let { Gson().toJson(it) }, isVerifiedSession, asaxiyPlus
)

// The picked image as the multipart "file" part; no path sends no part
private fun imagePart(path: String?): MultipartBody.Part? = path?.let { File(it) }?.let {
    // The part is always named "file" and typed image/jpg, whatever the real format. The file is
    // not read here; asRequestBody streams it when the request body is written.
    MultipartBody.Part.createFormData("file", it.name, it.asRequestBody("image/jpg".toMediaTypeOrNull()))
}
