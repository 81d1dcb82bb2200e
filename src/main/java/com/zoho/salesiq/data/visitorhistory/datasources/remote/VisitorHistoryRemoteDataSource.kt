/*
 * Wraps each VisitorHistoryApiService call in a SiqResult, so callers get either the unwrapped
 * payload or a typed SiqError instead of an exception. Every method makes one service call inside
 * try and then maps the outcome. A parsed body becomes a success, an error body becomes
 * ErrorResponse, and a response with neither becomes UnknownError. Thrown exceptions are sorted by
 * type, and coroutine cancellation is rethrown. getVisitors, getVisitorDetails and replyVisitor
 * decide by whether a body was parsed, while the rest test isSuccessful first and copy headers
 * onto MessageApiResponse payloads.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.remote

import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.messages.repository.UpdateProgressRequestBody
import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.PushAttachment
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.PushNotification
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.ReplyVisitor
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorDetails
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorHistoryView
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorInfo
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorList
import com.zoho.salesiq.data.visitorhistory.datasources.remote.services.VisitorHistoryApiService
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

import java.io.File
import java.io.IOException

import javax.inject.Inject

import kotlin.coroutines.cancellation.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * The class holds no state beyond the injected service, so its methods do not depend on each other
 * and can be called in any order.
 */
class VisitorHistoryRemoteDataSource @Inject constructor(
	private val visitorHistoryApiService: VisitorHistoryApiService
) {
	/**
	 * The result depends on whether Retrofit parsed a body, which it does only for 2xx responses,
	 * not on a separate status check. A parsed body is unwrapped with getDataOrThrow, and anything
	 * thrown there becomes InvalidResponse. With no body, the error body text is trimmed and
	 * carried as the message of a plain Exception. For example, an error body of "  denied \n"
	 * yields ErrorResponse with message "denied". With neither body present, the result is
	 * UnknownError.
	 */
	suspend fun getVisitors(screenName: String, viewId: Long, startKey: String?, tzOffset: Long) : SiqResult<VisitorList> {
		try {
			val response = visitorHistoryApiService.getVisitors(screenName, viewId, startKey, tzOffset)
			return response.body()?.let {
				runCatching {
					SiqResult.success(response.body()!!.getDataOrThrow())
				}.getOrElse {
					SiqResult.failure(SiqError.Type.InvalidResponse, it)
				}
			} ?: run {
				response.errorBody()?.let {
					// string() consumes the OkHttp error body stream, so the text is read exactly
					// once, at this point.
					val errorResponse = response.errorBody()?.string()?.trim()
					SiqResult.failure(SiqError.Type.ErrorResponse, Exception(errorResponse))
				} ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
			}
		} catch (throwable: Throwable) {
			// IOException marks a transport failure. An IllegalArgumentException raised while
			// making the call maps to InvalidRequest, cancellation is rethrown, and anything else
			// becomes ErrorResponse.
			return when (throwable) {
				is CancellationException -> throw throwable
				is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
				is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, throwable)
				else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
			}
		}
	}

	/**
	 * Uses the same body-first flow as getVisitors. The trimmed error body goes into a plain
	 * Exception, not ErrorResponseException, unlike the status-first methods below.
	 */
	suspend fun getVisitorDetails(screenName: String, uuid: String) : SiqResult<VisitorDetails> {
		try {
			val response = visitorHistoryApiService.getVisitorDetails(screenName, uuid)
			return response.body()?.let {
				runCatching {
					SiqResult.success(response.body()!!.getDataOrThrow())
				}.getOrElse {
					SiqResult.failure(SiqError.Type.InvalidResponse, it)
				}
			} ?: run {
				response.errorBody()?.let {
					val errorResponse = response.errorBody()?.string()?.trim()
					SiqResult.failure(SiqError.Type.ErrorResponse, Exception(errorResponse))
				} ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
			}
		} catch (throwable: Throwable) {
			// Uses the same exception mapping as getVisitors.
			return when (throwable) {
				is CancellationException -> throw throwable
				is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
				is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, throwable)
				else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
			}
		}
	}

	/**
	 * Checks isSuccessful before looking at the body. The payload is the body's data field taken
	 * as is, without getDataOrThrow. A failed status wraps the trimmed error body in
	 * ErrorResponseException, and UnknownError covers a failed status that has no error body.
	 */
	suspend fun getVisitorInfo(screenName: String, visitorId: Long) : SiqResult<VisitorInfo> {
		try {
			val response = visitorHistoryApiService.getVisitorInfo(screenName, visitorId)

			if (response.isSuccessful) {
				return response.body()?.let {
					runCatching {
						response.body()!!.data.let { success ->
							if (success is MessageApiResponse) {
								// raw() exposes the underlying OkHttp response, whose headers are
								// not part of the parsed data.
								success.headers = response.raw().headers
								success.moreDataAvailable = response.body()?.moreDataAvailable ?: false
								SiqResult.success(success as VisitorInfo)
							} else {
								SiqResult.success(success)
							}
						}
					}.getOrElse {
						// Reached when reading data or the cast above throws; for example, a
						// ClassCastException becomes InvalidResponse.
						SiqResult.failure(SiqError.Type.InvalidResponse, it)
					}
				} ?: run {
					// A successful response without a body is reported as a success carrying Unit
					@Suppress("UNCHECKED_CAST")
					(SiqResult.success(Unit) as SiqResult<VisitorInfo>)
				}
			} else {
				return response.errorBody()?.let {
					val message = it.string().trim()
					SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(message))
				} ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
			}
		} catch (throwable: Throwable) {
			return when (throwable) {
				is CancellationException -> throw throwable
				is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
				is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, throwable)
				else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
			}
		}
	}

	/**
	 * Follows the same status-first flow as getVisitorInfo but returns the list of views.
	 */
	suspend fun getVisitorHistoryViews(screenName: String) : SiqResult<List<VisitorHistoryView>> {
		try {
			val response = visitorHistoryApiService.getVisitorHistoryViews(screenName)

			if (response.isSuccessful) {
				return response.body()?.let {
					runCatching {
						response.body()!!.data.let { success ->
							if (success is MessageApiResponse) {
								success.headers = response.raw().headers
								success.moreDataAvailable = response.body()?.moreDataAvailable ?: false
								// Because of erasure, this cast is checked only as List at
								// runtime, so the element types are not verified here.
								SiqResult.success(success as List<VisitorHistoryView>)
							} else {
								SiqResult.success(success)
							}
						}
					}.getOrElse {
						SiqResult.failure(SiqError.Type.InvalidResponse, it)
					}
				} ?: run {
					// A successful response without a body is reported as a success carrying Unit
					@Suppress("UNCHECKED_CAST")
					(SiqResult.success(Unit) as SiqResult<List<VisitorHistoryView>>)
				}
			} else {
				// The message is the trimmed error body text, as in getVisitorInfo.
				return response.errorBody()?.let {
					val message = it.string().trim()
					SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(message))
				} ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
			}
		} catch (throwable: Throwable) {
			return when (throwable) {
				is CancellationException -> throw throwable
				is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
				is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, throwable)
				else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
			}
		}
	}

	/**
	 * Follows the getVisitors flow. ccEmails may be null and is passed to the service unchanged
	 * along with the other reply fields.
	 */
	suspend fun replyVisitor(screenName: String, uuid: String, subject: String, ccEmails: String?, content: String, fromAddress: String) : SiqResult<ReplyVisitor> {
		try {
			val response = visitorHistoryApiService.replyVisitor(screenName, uuid, subject, ccEmails, content, fromAddress)
			return response.body()?.let {
				runCatching {
					SiqResult.success(response.body()!!.getDataOrThrow())
				}.getOrElse {
					SiqResult.failure(SiqError.Type.InvalidResponse, it)
				}
			} ?: run {
				response.errorBody()?.let {
					val errorResponse = response.errorBody()?.string()?.trim()
					SiqResult.failure(SiqError.Type.ErrorResponse, Exception(errorResponse))
				} ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
			}
		} catch (throwable: Throwable) {
			return when (throwable) {
				is CancellationException -> throw throwable
				is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
				is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, throwable)
				else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
			}
		}
	}

	/**
	 * Sends a JSON body built from the arguments to the service and maps the reply with the same
	 * status-first flow as getVisitorInfo.
	 */
	suspend fun sendPushNotification(
		screenName: String, visitorId: Long, uuid: String,
		title: String, message: String, targetLink: String?, imageUrl: String?
	): SiqResult<PushNotification> {
		val postBody = JSONObject()
		postBody.put("uuid", uuid)
		postBody.put("title", title)
		postBody.put("message", message)
		// org.json removes a key whose value is null. A null targetLink or imageUrl therefore
		// leaves target_link or image_uri out of the JSON entirely instead of sending null.
		postBody.put("target_link", targetLink)
		postBody.put("image_uri", imageUrl)

		// The body is built before the try block, so only the service call itself goes through the
		// exception mapping below.
		val body = postBody.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

		try {
			val response = visitorHistoryApiService.sendPushNotification(screenName, visitorId, body)

			if (response.isSuccessful) {
				return response.body()?.let {
					runCatching {
						response.body()!!.data.let { success ->
							if (success is MessageApiResponse) {
								success.headers = response.raw().headers
								success.moreDataAvailable = response.body()?.moreDataAvailable ?: false
								// The payload gets the same header and moreDataAvailable copying
								// as in getVisitorInfo before being returned.
								SiqResult.success(success as PushNotification)
							} else {
								SiqResult.success(success)
							}
						}
					}.getOrElse {
						SiqResult.failure(SiqError.Type.InvalidResponse, it)
					}
				} ?: run {
					// A successful response without a body is reported as a success carrying Unit
					@Suppress("UNCHECKED_CAST")
					(SiqResult.success(Unit) as SiqResult<PushNotification>)
				}
			} else {
				return response.errorBody()?.let {
					val message = it.string().trim()
					SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(message))
				} ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
			}
		} catch (throwable: Throwable) {
			// Uses the same exception mapping as getVisitors, so an IOException during the send
			// becomes NetworkError.
			return when (throwable) {
				is CancellationException -> throw throwable
				is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
				is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, throwable)
				else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
			}
		}
	}

	/**
	 * Uploads one file as multipart form data and maps the reply with the status-first flow.
	 * callBack is handed to the request body that carries the file.
	 */
	suspend fun uploadPushImageAttachment(
		screenName: String, purpose: String, uuid: String, filePath: String,
		callBack: UploadProgressCallBack
	): SiqResult<PushAttachment> {
		// The path is not checked here; the File is only given to the request body and used for
		// its name.
		val file = File(filePath)

		// Without setType, OkHttp's builder uses multipart/mixed. Three parts are added in this
		// order: purpose, id carrying the uuid, and the file.
		val builder = MultipartBody.Builder()
		builder.addPart(MultipartBody.Part.createFormData("purpose", purpose))
		builder.addPart(MultipartBody.Part.createFormData("id", uuid))
		// Every file is declared as image/jpeg, and callBack is attached to the body that carries
		// the file bytes.
		val requestBody = UpdateProgressRequestBody(file, "image/jpeg", callBack)
		// The form field is named file, and its filename is File.name, the last segment of
		// filePath.
		builder.addPart(MultipartBody.Part.createFormData("file", file.name, requestBody))

		val body = builder.build()

		try {
			// The multipart body is written during this call, so an IOException raised while it is
			// sent falls into the NetworkError branch below.
			val response = visitorHistoryApiService.uploadPushImageAttachment(screenName, body)

			if (response.isSuccessful) {
				return response.body()?.let {
					runCatching {
						response.body()!!.data.let { success ->
							if (success is MessageApiResponse) {
								success.headers = response.raw().headers
								success.moreDataAvailable = response.body()?.moreDataAvailable ?: false
								SiqResult.success(success as PushAttachment)
							} else {
								SiqResult.success(success)
							}
						}
					}.getOrElse {
						SiqResult.failure(SiqError.Type.InvalidResponse, it)
					}
				} ?: run {
					// A successful response without a body is reported as a success carrying Unit
					@Suppress("UNCHECKED_CAST")
					(SiqResult.success(Unit) as SiqResult<PushAttachment>)
				}
			} else {
				return response.errorBody()?.let {
					val message = it.string().trim()
					SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(message))
				} ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
			}
		} catch (throwable: Throwable) {
			// Uses the same exception mapping as the other methods; cancellation is rethrown.
			return when (throwable) {
				is CancellationException -> throw throwable
				is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
				is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, throwable)
				else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
			}
		}
	}
}
