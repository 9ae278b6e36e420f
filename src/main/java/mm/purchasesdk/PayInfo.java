package mm.purchasesdk;

/**
 * 支付参数包：调用方交给支付界面的参数
 */
public class PayInfo {
}
