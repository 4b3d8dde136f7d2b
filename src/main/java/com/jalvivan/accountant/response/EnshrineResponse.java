package com.jalvivan.accountant.response;

import com.jalvivan.accountant.base.BaseResponse;

/**
 * Reply to a favourite toggle.
 */
public class EnshrineResponse extends BaseResponse {
}
