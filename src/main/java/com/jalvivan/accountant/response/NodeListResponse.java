package com.jalvivan.accountant.response;

import com.jalvivan.accountant.base.BaseResponse;

/**
 * Reply to a node-list request.
 */
public class NodeListResponse extends BaseResponse {
}
