/*
 * Response type that adds no fields to BaseResponse.
 */
package unnamed;

public final class EmptyResult extends BaseResponse {

}
