/*
 * Maps the RegisterOperationResponse element, in the NeoFiscal default namespace, to a holder for
 * one IncomeOperationResultObjectDto read from its RegisterOperationResult child.
 */
package com.mivano.core.models.dtos.xmls.registerOperation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "NeoFiscal")
@Root(strict=false, name = "RegisterOperationResponse")
public class RegisterOperationResponseDto implements Serializable {

    /**
     * This element is optional on read. When RegisterOperationResult is absent, result stays null
     * and toString prints result=null. strict=false on the root lets other children be skipped.
     */
    @Element(name = "RegisterOperationResult", required = false)
    private IncomeOperationResultObjectDto result;

    public RegisterOperationResponseDto() {
    }

    public RegisterOperationResponseDto(IncomeOperationResultObjectDto result) {
        this.result = result;
    }

    public IncomeOperationResultObjectDto getResult() {
        return result;
    }

    public void setResult(IncomeOperationResultObjectDto result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "RegisterOperationResponseDto{" +
                "result=" + result +
                '}';
    }
}
