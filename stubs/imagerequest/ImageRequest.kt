// Coil 3's request types under the invented names of package imagerequest.
package imagerequest

typealias ImageRequest = coil3.request.ImageRequest
typealias SuccessResult = coil3.request.SuccessResult
typealias ErrorResult = coil3.request.ErrorResult
