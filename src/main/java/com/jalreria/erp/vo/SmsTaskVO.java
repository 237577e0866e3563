/*
 * Describes one SMS task or trigger, with its counts, stop state, type and template text.
 * getContext does not just return the stored field: each call rebuilds context from desription by
 * replacing the i-th {...} placeholder with the i-th entry of cont_params, turning $mobile,
 * $member and $type into Chinese display labels. spliteContext drives that loop and
 * getTextPositionVO finds each placeholder, so whatever setContext stored is overwritten on the
 * next read.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

public class SmsTaskVO extends BaseVO{
	
	private int id;     //触发器ID
    private int msg_count;  //任务短信量
    private int stoped; //触发器停用状态，默认0
    private int status;
    private String cont_params; //可变值参数，实质是变量列表，逗号分隔
    private int tpl_params;  //模板格式
    private String desription;  //完整文本，可修改
    private int success_num;    //发送成功的数量
    private int failure_num;    //发送失败的数量
    private String title;  //短信来源的摘要
    private int type;       //短信类型,0:批量发送短信,2:提现短信
    private boolean isCheck;  //与约束条件无关
    
    private String typeHint;//短信类型;
    private String context;//短信内容
   
    
    
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getMsg_count() {
		return msg_count;
	}
	public void setMsg_count(int msg_count) {
		this.msg_count = msg_count;
	}
	public int getStoped() {
		return stoped;
	}
	public void setStoped(int stoped) {
		this.stoped = stoped;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getCont_params() {
		return cont_params;
	}
	public void setCont_params(String cont_params) {
		this.cont_params = cont_params;
	}
	
	public String getDesription() {
		return desription;
	}
	public void setDesription(String desription) {
		this.desription = desription;
	}
	public int getTpl_params() {
		return tpl_params;
	}
	public void setTpl_params(int tpl_params) {
		this.tpl_params = tpl_params;
	}
	public int getSuccess_num() {
		return success_num;
	}
	public void setSuccess_num(int success_num) {
		this.success_num = success_num;
	}
	public int getFailure_num() {
		return failure_num;
	}
	public void setFailure_num(int failure_num) {
		this.failure_num = failure_num;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getContext() {
		// Because of this call, context reads null whenever desription is null, whatever
		// setContext stored.
		spliteContext();
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTypeHint() {
		return typeHint;
	}
	public void setTypeHint(String typeHint) {
		this.typeHint = typeHint;
	}

	// 把desription中第i个{...}占位替换为cont_params中第i个参数的显示名
	private void spliteContext() {
		// Each rebuild starts again from the raw template, so repeated getContext calls give the
		// same result.
		context = desription;
		if (!TextUtils.isEmpty(cont_params) && !TextUtils.isEmpty(desription)) {
			String []paramArr = cont_params.split(",");
			if (paramArr != null && paramArr.length != 0) {
				int len = paramArr.length;
				for (int i = 0; i < len; i++) {
					String str = paramArr[i];
					if (!TextUtils.isEmpty(str)) {
						if (str.equals("$mobile")) {
							str = "客户手机号";
						} else if (str.equals("$member")) {
							str = "客户名称";
						} else if (str.equals("$type")) {
							str = "客户等级";
						}
					}
					// Unrecognised parameters keep their raw text, and an empty one yields "{}".
					// Example: desription "Hi {a}, {b}" with cont_params "$member,x" gives "Hi
					// {客户名称}, {x}".
					String subStr = "{"+str+"}";
					{
						TextPositionVO vo = new TextPositionVO();
						vo.setStart(-1);
						vo.setEnd(-1);
						// The search runs on the already-updated context; it stays aligned because
						// each replacement swaps one brace pair for one brace pair.
						getTextPositionVO(context, i, vo);
						// More parameters than placeholders, or an opening brace with no closing
						// one, leaves start or end at -1, and that step is skipped.
						if (vo.getStart() < 0 || vo.getEnd() < vo.getStart()) {
							continue;
						}
						// Only the i-th placeholder is swapped; other occurrences of the same text stay.
						context = context.substring(0, vo.getStart()) + subStr + context.substring(vo.getEnd()+1);
					}
				}
			}
		}
	}
	// 查找text中第k个{...}的起止下标
	private void getTextPositionVO(String text, int k, TextPositionVO vo) {
		int len = text.length();
		// j counts the closing braces seen so far, so the k-th placeholder is the one whose
		// closing brace arrives while j equals k. Example: "a{x}b{y}" with k 1 gives start 5 and
		// end 7.
		int j = 0;
		for (int i = 0; i < len; i++) {
			String str = text.substring(i, i+1);
			// A later opening brace while j still equals k overwrites start, so for "{{x}" with k
			// 0 the start is the inner brace at index 1.
			if (str.equals("{") && j == k) {
				vo.setStart(i);
			} else if (str.equals("}")) {
				if (j == k) {
					vo.setEnd(i);
					break;
				}
				j++;
			}
		}
	}
}
