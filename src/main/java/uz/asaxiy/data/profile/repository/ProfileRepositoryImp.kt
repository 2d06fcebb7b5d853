package uz.asaxiy.data.profile.repository

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import app.api.ProfileApi
import app.basket.dao.BasketDao
import app.compare.ProductCompareRequest
import uz.asaxiy.domain.login.dto.check.CheckPhoneRequest
import uz.asaxiy.domain.login.dto.email.LoginEmailRequest
import uz.asaxiy.domain.login.dto.verify.VerifyLoginRequest
import uz.asaxiy.domain.profile.dto.address.CreateAddressRequest
import uz.asaxiy.domain.profile.dto.coupon.CouponActiveRequest
import uz.asaxiy.domain.profile.dto.el_yurt.TrustInformation
import uz.asaxiy.domain.profile.dto.me.UserPassport
import uz.asaxiy.domain.profile.dto.my_cards.AddCardRequest
import uz.asaxiy.domain.profile.dto.my_cards.BindCardRequest
import uz.asaxiy.domain.profile.dto.my_id.MyIdVerify
import uz.asaxiy.domain.profile.dto.news.NewsAddCommentReq
import uz.asaxiy.domain.profile.dto.payment.FillBalanceRequest
import uz.asaxiy.domain.profile.dto.plus.PlusActivateRequest
import repository.ProfileRepository
import uz.asaxiy.utill.sharedPreferences

/**
 * Wraps ProfileApi calls as single-value flows. Some failures are wrapped in ServerError, while
 * others are emitted as returned by done(). Some flows lack flowOn(Dispatchers.IO) and so run on
 * the collector's dispatcher.
 */
class ProfileRepositoryImp(
    private val profileApi: ProfileApi,
    private val basketDao: BasketDao,
) : ProfileRepository {

    /**
     * Failures are wrapped in ServerError, unlike most methods here, which emit the failure value
     * unchanged.
     */
    override fun addCard(request: AddCardRequest): Flow<ApproachResponse<MyCards>> = flow {
        profileApi.addCard(request).done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            },
            onFailure = {
                emit(ApproachResponse.ServerError(it))
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun bindCard(request: BindCardRequest): Flow<ApproachResponse<SuccessResponse>> =
        flow {
            profileApi.bindCard(request).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * A null data field becomes an empty string, so collectors always get a non-null String on
     * success. An empty string can mean no data was returned.
     */
    override fun changePhoneVerify(request: VerifyLoginRequest): Flow<ApproachResponse<String>> =
        flow {
            profileApi.changePhoneVerify(request).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it.data ?: ""))
                },
                onFailure = {
                    emit(it)
                }
            )
        }.flowOn(Dispatchers.IO)

    override fun changePhoneRequest(request: CheckPhoneRequest): Flow<ApproachResponse<SuccessResponse2>> =
        flow {
            profileApi.changePhoneRequest(request).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }.flowOn(Dispatchers.IO)

    override fun changePassword(request: LoginEmailRequest): Flow<ApproachResponse<SuccessResponse2>> =
        flow {
            profileApi.changePassword(request).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }.flowOn(Dispatchers.IO)


    /**
     * Like addCard, failures are wrapped in ServerError. This flow only emits a result; it does
     * not touch local storage or the basket.
     */
    override fun deleteAccount(): Flow<ApproachResponse<SuccessResponse>> = flow {
        profileApi.deleteAccount().done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            },
            onFailure = {
                emit(ApproachResponse.ServerError(it))
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun deleteCard(id: Int): Flow<ApproachResponse<SuccessResponse>> =
        flow {
            profileApi.deleteCard(id).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * There is no flowOn here, so the API call runs on whatever dispatcher collects this flow.
     */
    override fun deleteReview(id: Int): Flow<ApproachResponse<SingleResponse<Boolean>>> =
        flow {
            profileApi.deleteReview(id).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }

    override fun getElYurtIshonchi(information: TrustInformation): Flow<ApproachResponse<SingleResponse<ElYurtIshonchi>>> =
        flow {
            profileApi.getElYurtIshonchi(information).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }.flowOn(Dispatchers.IO)

    override fun merchantPaymentStatus(): Flow<ApproachResponse<SingleResponse<Boolean>>> = flow {
        profileApi.merchantPaymentStatus().done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            }, onFailure = {
                emit(it)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * There is no flowOn here. The request runs in the collector's context.
     */
    override fun getCompares(request: ProductCompareRequest): Flow<ApproachResponse<SingleResponse<ProductCompare>>> =
        flow {
            profileApi.getCompares(request).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }

    override fun getElYurtIshonchiText(): Flow<ApproachResponse<ElYurtIshonchiTextResponse>> =
        flow {
            profileApi.getElYurtIshonchiText().done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }.flowOn(Dispatchers.IO)

    override fun faq(): Flow<ApproachResponse<ListResponse<FAQ>>> =
        flow {
            profileApi.getFaq().done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }.flowOn(Dispatchers.IO)

    // Sends the device token only when a user token is stored.
    override suspend fun updateDeviceToken(token: String) {
        // An empty stored token skips the call entirely, and the stored value is read a second
        // time for the request. Nothing is returned or emitted, so the caller never learns whether
        // the update was sent.
        if (sharedPreferences.getString("token", "")!!.length > 0) {
            profileApi.updateFirebaseToken(sharedPreferences.getString("token", "")!!, token)
        }
    }

    /**
     * Failures are wrapped in ServerError, so collectors can tell server failures of this call
     * apart from the early Error used by getMyCards.
     */
    override fun me(): Flow<ApproachResponse<SingleResponse<Profile>>> = flow {
        profileApi.getMe().done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            },
            onFailure = {
                emit(ApproachResponse.ServerError(it))
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun studentStatus(): Flow<ApproachResponse<SingleResponse<StudentStatus>>> =
        flow {
            profileApi.getStudentStatus().done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * This flow has a token guard, unlike the other methods in this class.
     */
    override fun getMyCards(): Flow<ApproachResponse<ListResponse<MyCards>>> = flow {
        // A missing or empty stored token ends the flow after one Error, and the card list is
        // never requested. Collectors therefore always get exactly one value.
        if (sharedPreferences.getString("token", "").isNullOrEmpty()) {
            emit(ApproachResponse.Error("Token is empty"))
            return@flow
        }
        profileApi.getCardList().done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            },
            onFailure = {
                emit(ApproachResponse.ServerError(it))
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * There is no flowOn, and failures are wrapped in ServerError. The request runs on the
     * collector's dispatcher.
     */
    override fun myCoupons(): Flow<ApproachResponse<ListResponse<MyCoupons>>> = flow {
        profileApi.getMyCoupons().done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            },
            onFailure = {
                emit(ApproachResponse.ServerError(it))
            }
        )
    }

    override fun myIdVerify(myIdVerify: MyIdVerify): Flow<ApproachResponse<MyIdVerifyResponse>> =
        flow {
            profileApi.myIdVerify(myIdVerify).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * There is no flowOn here. The passport is forwarded unchanged.
     */
    override fun recheckSession(passport: UserPassport): Flow<ApproachResponse<RecheckSessionResponse>> =
        flow {
            profileApi.recheckSession(passport).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }

    /**
     * All three fields are sent as given. Empty strings are not filtered here.
     */
    override fun updateProfile(
        name: String, surname: String, phone: String
    ): Flow<ApproachResponse<SingleResponse<Profile>>> = flow {
        profileApi.updateProfile(name, surname, phone).done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            },
            onFailure = {
                emit(it)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The photo string and file name are forwarded unchanged, and failures are wrapped in
     * ServerError.
     */
    override fun uploadPhoto(
        photo: String, fileName: String
    ): Flow<ApproachResponse<ProfilePictureResponse>> = flow {
        profileApi.uploadProfilePicture(photo, fileName).done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            },
            onFailure = {
                emit(ApproachResponse.ServerError(it))
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun uploadSignature(signature: String): Flow<ApproachResponse<UploadSignatureResponse>> =
        flow {
            profileApi.uploadSignature(signature).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * There is no flowOn, and failures are wrapped in ServerError, unlike the other plus methods,
     * which emit the failure unchanged.
     */
    override fun getPlusInformation(): Flow<ApproachResponse<PlusInformationResponse>> = flow {
        profileApi.getPlusInformation().done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            },
            onFailure = {
                emit(ApproachResponse.ServerError(it))
            }
        )
    }

    /**
     * There is no flowOn here. The coupon request is passed through unchanged.
     */
    override fun plusActivate(couponCode: PlusActivateRequest): Flow<ApproachResponse<SuccessResponse>> =
        flow {
            profileApi.plusActivate(couponCode).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }

    override fun plusPriceList(): Flow<ApproachResponse<List<Plan>>> = flow {
        profileApi.plusPriceList().done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            },
            onFailure = {
                emit(it)
            }
        )
    }


    /**
     * On success, all basket rows are deleted before Success is emitted. Collectors therefore see
     * the cleared basket once they receive Success. On failure, the basket is left as it was.
     */
    override fun plusUnsubscribe(): Flow<ApproachResponse<SuccessResponse>> = flow {
        profileApi.plusUnsubscribe().done(
            onSuccess = {
                basketDao.deleteAll()
                emit(ApproachResponse.Success(it))
            },
            onFailure = {
                emit(it)
            }
        )
    }

    /**
     * Only the server-side logout call is made here. Stored tokens and the basket are not cleared
     * by this method.
     */
    override fun logOut(): Flow<ApproachResponse<SuccessResponse>> = flow {
        profileApi.logout().done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            },
            onFailure = {
                emit(it)
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun topManagers(): Flow<ApproachResponse<TopManagers>> = flow {
        profileApi.topManagers().done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            },
            onFailure = {
                emit(it)
            }
        )
    }

    /**
     * The version string is sent as given. Any comparison against it happens on the server side of
     * the call.
     */
    override fun forceUpdate(version: String): Flow<ApproachResponse<ForceUpdateResponse>> =
        flow {
            profileApi.forceUpdate(version).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }.flowOn(Dispatchers.IO)

    override fun orderTrack(): Flow<ApproachResponse<OrderTrackResponse>> = flow {
        profileApi.orderTrack().done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            },
            onFailure = {
                emit(it)
            }
        )
    }

    /**
     * Success carries a list of Region objects rather than just the created address. The same
     * result type is used by edit and delete.
     */
    override fun addMyAddress(request: CreateAddressRequest): Flow<ApproachResponse<SingleResponse<List<Region>>>> =
        flow {
            profileApi.createAddress(request).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }

    /**
     * The id selects the address to overwrite. The request body has the same shape as for
     * creation.
     */
    override fun editMyAddress(request: CreateAddressRequest, id: Int): Flow<ApproachResponse<SingleResponse<List<Region>>>> =
        flow {
            profileApi.editAddress(request, id).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }

    /**
     * Returns a list of Region objects on success, the same type as add and edit. There is no
     * flowOn here.
     */
    override fun deleteMyAddress(id: Int): Flow<ApproachResponse<SingleResponse<List<Region>>>> =
        flow {
            profileApi.deleteAddress(id).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }

    override fun newsSingle(id: Int): Flow<ApproachResponse<SingleResponse<NewsSingle>>> =
        flow {
            profileApi.newsSingle(id).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }

    /**
     * newsId and the comment request are forwarded as separate arguments. There is no flowOn here.
     */
    override fun newsAddComment(
        newsId: Int,
        req: NewsAddCommentReq,
    ): Flow<ApproachResponse<SingleResponse<Boolean>>> =
        flow {
            profileApi.newsAddComment(newsId, req).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }

    override fun couponActivate(request: CouponActiveRequest): Flow<ApproachResponse<SingleResponse<Boolean>>> =
        flow {
            profileApi.couponActivate(request).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }

    override fun aboutUs(): Flow<ApproachResponse<SingleResponse<AboutUs>>> =
        flow {
            profileApi.aboutUs().done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }

    /**
     * Runs on Dispatchers.IO. The failure value is emitted unchanged.
     */
    override fun fillBalance(request: FillBalanceRequest): Flow<ApproachResponse<FillBalanceResponse>> =
        flow {
            profileApi.fillBalance(request).done(
                onSuccess = {
                    emit(ApproachResponse.Success(it))
                },
                onFailure = {
                    emit(it)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * There is no flowOn here. The feature list is emitted inside a ListResponse on success.
     */
    override fun gePlusFeatures(): Flow<ApproachResponse<ListResponse<PlusFeature>>> = flow {
        profileApi.getPlusFeatures().done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            }, onFailure = {
                emit(it)
            }
        )
    }


}
